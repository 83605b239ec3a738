// Stand-in for Minecraft's StructureTemplateManager: only what topsyturvy calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/** No template files are loaded in the stand-in. */
public class StructureTemplateManager {
    public Optional<StructureTemplate> get(Identifier id) {
        return Optional.empty();
    }
}
