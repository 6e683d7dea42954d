// Stand-in for Fabric Loader's ModMetadata: a mod's id and version.
package net.fabricmc.loader.api;

public record ModMetadata(String getId, Version getVersion) {
}
