/*
 * Builds one NeoForge config spec in a static initializer, so SPEC and all value handles exist as
 * soon as the class loads. Every option sits under the "limited_structures" section: a default
 * per-structure generation limit, per-structure overrides, and two blacklist or whitelist filters
 * that choose which mod namespaces and structure ids get limit checks. LimitedStructures reads
 * these handles when it builds its saved data and when it works out limits.
 */
package io.github.valtetor.limitedstructures;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final ModConfigSpec SPEC;
    /**
     * Defaults to 1 and accepts 0 through 1024; a limit of 0 blocks every checked structure that
     * has no override, because the count check is count < limit.
     */
    public static final ModConfigSpec.IntValue DEFAULT_LIMIT;
    /**
     * The validator checks each list element on its own, and each must end in "=" followed by
     * digits. For example, "minecraft:stronghold=1" passes, while "minecraft:stronghold" is
     * rejected.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> STRUCTURE_LIMITS;
    public static final ModConfigSpec.BooleanValue MOD_BLACKLIST_MODE;
    /**
     * The pattern accepts any string without line breaks. The default is an empty list, and in the
     * default blacklist mode that means no mod namespace is excluded, so every structure is
     * checked.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MOD_LIST;
    public static final ModConfigSpec.BooleanValue STRUCTURE_BLACKLIST_MODE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> STRUCTURE_LIST;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.comment("Limited Structures Configuration");
        builder.push("limited_structures");

        DEFAULT_LIMIT = builder
                .comment("Default generation limit for structures without specific config")
                .defineInRange("default_limit", 1, 0, 1024);

        STRUCTURE_LIMITS = builder
                .comment("Per-structure limits. Format: \"minecraft:village_plains=3,minecraft:stronghold=1\"")
                .defineList("structure_limits", List.of(), o -> o instanceof String s && s.matches(".*=\\d+"));

        MOD_BLACKLIST_MODE = builder
                .comment("Whether the mod list below is black list or white list.\n" +
                        "Blacklist excludes mods from limits check, making it unlimited.\n" +
                        "Whitelist mode makes limits check only apply to mods in the list.")
                .define("mod_blacklist_mode", true);

        MOD_LIST = builder
                .comment("Blacklist/Whitelist mods structures limit check by mod's id depending on MOD_BLACKLIST_MODE value. " +
                        "Format: \"structures_mod_id1,structures_mod_id2\"")
                .defineList("mod_list", List.of(), o -> o instanceof String s && s.matches(".*"));

        STRUCTURE_BLACKLIST_MODE = builder
                .comment("Whether the structure list below is black list or white list.\n" +
                        "Blacklist excludes structures from limits check, making it unlimited.\n" +
                        "Whitelist mode makes limits check only apply to structures in the list.")
                .define("structure_blacklist_mode", true);

        STRUCTURE_LIST = builder
                .comment("Blacklist/Whitelist structure limit check by structure's namespace:id depending on STRUCTURE_BLACKLIST_MODE value. " +
                        "Format: \"mod_id1:structure_id1,mod_id1:structure_id2,\"")
                .defineList("structure_list", List.of(), o -> o instanceof String s && s.matches(".*"));

        // The pop closes the "limited_structures" section opened by push. It must come before
        // build so the spec's nesting is balanced.
        builder.pop();

        SPEC = builder.build();
    }
}
