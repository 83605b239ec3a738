// Stand-in for NeoForge's RegisterGameTestsEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event;

public class RegisterGameTestsEvent {
}
