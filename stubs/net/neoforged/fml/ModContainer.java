// Stand-in for FML's net.neoforged.fml.ModContainer (FML is not available here): only what heaven_block uses.
package net.neoforged.fml;

/** The loader's record of one loaded mod. */
public class ModContainer {
    /**
     * No getModId here, unlike FML's class.
     */
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
    }
}
