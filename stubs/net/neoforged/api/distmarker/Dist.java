// Stand-in for NeoForge's net.neoforged.api.distmarker.Dist (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
