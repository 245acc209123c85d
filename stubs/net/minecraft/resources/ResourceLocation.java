// Minecraft stand-in.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(String location) {
        int colon = location.indexOf(':');
        ResourceLocation id = new ResourceLocation(colon < 0 ? "minecraft" : location.substring(0, colon), location.substring(colon + 1));
        if (!id.namespace.matches("[a-z0-9_.-]*") || !id.path.matches("[a-z0-9_.\\-/]*")) {
            // This stub throws IllegalArgumentException; Minecraft throws
            // ResourceLocationException here.
            throw new IllegalArgumentException("Invalid location: " + location);
        }
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
