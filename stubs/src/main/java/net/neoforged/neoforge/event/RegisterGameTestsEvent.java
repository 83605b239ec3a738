// Stand-in for NeoForge's RegisterGameTestsEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.GameTestInstance;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

// A mod-bus event (net.neoforged:bus 8.0.5 has no IModBusEvent marker).
public class RegisterGameTestsEvent extends Event {
    private final Map<Identifier, GameTestInstance> tests = new LinkedHashMap<>();

    public RegisterGameTestsEvent() {
    }

    /**
     * The name is ignored and nothing is registered; unless exactly one definition is given, this
     * holds null.
     */
    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier name, TestEnvironmentDefinition<?>... definitions) {
        return Holder.direct(definitions.length == 1 ? definitions[0] : null);
    }

    public void registerTest(Identifier name,
            Function<TestData<Holder<TestEnvironmentDefinition<?>>>, GameTestInstance> factory,
            TestData<Holder<TestEnvironmentDefinition<?>>> data) {
        tests.put(name, factory.apply(data));
    }

    public Map<Identifier, GameTestInstance> getTests() {
        return Collections.unmodifiableMap(tests);
    }
}
