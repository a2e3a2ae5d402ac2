/*
 * Runs Vein Miner's game side in-process, in a fixed order. First the static block builds the mod
 * on MOD_BUS and posts the loot modifier serializer registration, so every static method can rely
 * on both. Then main either posts a GatherDataEvent and runs the generator it returns, or calls
 * loadServer, which fills the enchantment registry, runs the reload listeners collected on
 * NeoForge.EVENT_BUS and decodes LOOT_MODIFIERS. It then builds the ore field, posts a break event
 * for ORIGIN through breakBlock, and prints which of ORES changed, the drops, the experience and
 * the pickaxe damage. Last it samples trader offers and loot rolls, which read the registry access
 * and LOOT_MODIFIERS that loadServer left, so loadServer has to run before them.
 */
package example;

import com.example.veinminer.VeinMinerMod;
import com.example.veinminer.loot.LootInjectionHandler;
import com.example.veinminer.registry.ModEnchantments;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does the game's part for Vein Miner on the stand-in in stubs/: starts the mod once, loads the
 * server's data from the mod's resources and the datapack folders given as arguments, and
 * sneak-mines an iron vein with an enchanted pickaxe, spawns Wandering Traders and rolls structure
 * chests. With the arguments {@code data <folder>} it does a data run into that folder instead.
 */
public final class VeinMinerExample {

    /**
     * The bus the mod's constructor receives, used for registration and data events; game events
     * such as block breaks and trades go to NeoForge.EVENT_BUS instead.
     */
    public static final IEventBus MOD_BUS = new IEventBus();
    /**
     * Filled by loadServer in the order of the global loot modifier list and applied in that same
     * order by booksFrom.
     */
    public static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();

    /** An iron vein, whose last block touches the one before only by a corner, then a coal ore beside it. */
    public static final List<BlockPos> ORES = List.of(new BlockPos(0, 10, 0), new BlockPos(1, 10, 0), new BlockPos(2, 10, 0),
            new BlockPos(2, 11, 0), new BlockPos(3, 12, 1), new BlockPos(-1, 10, 0));
    /**
     * The first five ORES; index 3, (2, 11, 0), is turned into deepslate iron by buildWorld, so
     * the vein holds two block types.
     */
    public static final List<BlockPos> VEIN = ORES.subList(0, 5);
    public static final BlockPos ORIGIN = ORES.get(0);
    /**
     * Shares a face with ORIGIN but is coal ore, not part of VEIN.
     */
    public static final BlockPos COAL = ORES.get(5);

    static {
        // Runs once per class load; the RegisterEvent is posted after the constructor, so a
        // listener the constructor adds to MOD_BUS receives it, and it fills the serializer
        // registry that loadServer later looks up.
        new VeinMinerMod(MOD_BUS, new ModContainer(VeinMinerMod.MODID));
        MOD_BUS.post(new RegisterEvent(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
    }

    private VeinMinerExample() {
    }

    public static void main(String[] args) throws Exception {
        // The data run needs exactly two arguments with "data" first and writes into args[1]; any
        // other argument list, including none, takes the game path below.
        if (args.length == 2 && args[0].equals("data")) {
            MOD_BUS.post(new GatherDataEvent(new DataGenerator(new PackOutput(Path.of(args[1]))),
                    CompletableFuture.completedFuture(new RegistryAccess()))).getGenerator().run();
            return;
        }
        // Each argument is a datapack folder read after the mod's own resources; with no arguments
        // only the mod's data loads.
        ServerLevel level = loadServer(Arrays.stream(args).map(Path::of).toList());
        buildWorld(level);
        // Kept from before the break so each position can be compared by reference afterwards.
        List<BlockState> before = ORES.stream().map(level::getBlockState).toList();
        ServerPlayer player = miner(level);
        System.out.println("Sneak-breaking " + before.get(0).getBlock() + " at " + ORIGIN + " with a Vein Miner pickaxe:");
        // Only ORIGIN is broken directly; any other position that has changed was changed by a
        // listener of the event that breakBlock posts.
        breakBlock(level, player, ORIGIN);
        for (int i = 0; i < ORES.size(); i++) {
            // A reference comparison is enough because each block hands out one shared default
            // state, and a removed position reads back as air.
            boolean gone = level.getBlockState(ORES.get(i)) != before.get(i);
            System.out.println((gone ? "  mined   " : "  remains ") + before.get(i).getBlock() + " at " + ORES.get(i));
        }
        // Read from the held stack after all breaking, so it counts every durability point spent,
        // shown against the iron pickaxe's maximum.
        System.out.println("Drops: " + level.drops + "; experience: " + level.experience + "; pickaxe damage: "
                + player.getMainHandItem().getDamageValue() + "/" + Items.IRON_PICKAXE.getMaxDamage());

        // 100 spawns with seed 1, so the sample repeats from run to run.
        List<MerchantOffer> offers = traderOffers(level, 100, 1);
        // Counts offers, not traders: each spawn adds one offer for every rare listing that
        // answers, so one spawn can add more than one.
        System.out.println("Wandering Trader spawns offering the book: " + offers.size() + " of 100");
        if (!offers.isEmpty()) {
            // The price is costA's count; min and max span all collected offers.
            IntSummaryStatistics prices = offers.stream().mapToInt(o -> o.costA().count()).summaryStatistics();
            MerchantOffer offer = offers.get(0);
            System.out.println("  emeralds " + prices.getMin() + " to " + prices.getMax() + "; e.g. " + offer.costA().count() + " "
                    + offer.costA().item() + " for " + offer.result() + " storing " + ModEnchantments.VEIN_MINER.location() + " level "
                    + offer.result().getStoredEnchantments().get(ModEnchantments.holder(level.registryAccess())) + ", max uses " + offer.maxUses());
        }

        // The first loot injection target and the vanilla simple dungeon chest, each rolled 500
        // times with seed 1.
        for (ResourceLocation table : List.of(LootInjectionHandler.TARGETS.get(0).lootTable(),
                ResourceLocation.withDefaultNamespace("chests/simple_dungeon"))) {
            System.out.println("Books in 500 rolls of " + table + ": " + booksFrom(level, table, 500, 1));
        }
    }

    /** The mod's own resources, then each datapack: enchantments, the mod's reload listeners, global loot modifiers. */
    public static ServerLevel loadServer(List<Path> datapacks) throws URISyntaxException {
        List<Path> packs = new ArrayList<>();
        // The folder two levels above META-INF/neoforge.mods.toml, which is the root holding
        // META-INF; Path.of(URI) needs that resource to sit in a plain folder rather than inside a
        // jar.
        packs.add(Path.of(VeinMinerMod.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent());
        // Datapacks come after the mod's pack in the list given to the ResourceManager.
        packs.addAll(datapacks);
        ResourceManager resources = new ResourceManager(packs);

        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        // Each JSON under enchantment becomes an Enchantment from description.translate and
        // max_level; a file missing either field throws here.
        resources.listJson("enchantment").forEach((id, json) -> enchantments.register(id, new Enchantment(
                json.getAsJsonObject().getAsJsonObject("description").get("translate").getAsString(),
                json.getAsJsonObject().get("max_level").getAsInt())));
        // Only listeners added by subscribers to AddReloadListenerEvent on the game bus run, in
        // the order the event collected them, and each gets the same ResourceManager.
        for (PreparableReloadListener listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners()) {
            listener.reload(resources);
        }
        Map<ResourceLocation, JsonElement> modifiers = resources.listJson("loot_modifiers");
        // Cleared first, so calling loadServer again replaces the modifiers instead of appending
        // to them.
        LOOT_MODIFIERS.clear();
        // Only ids named in neoforge:global_loot_modifiers load, in entry order; a pack set
        // without that list, or a listed id with no file, ends in a NullPointerException.
        for (JsonElement entry : modifiers.get(ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers"))
                .getAsJsonObject().getAsJsonArray("entries")) {
            JsonObject json = modifiers.get(ResourceLocation.parse(entry.getAsString())).getAsJsonObject();
            // The type field picks a serializer filled in by the static RegisterEvent, and that
            // serializer decodes the whole object.
            LOOT_MODIFIERS.add(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString())).decode(json));
        }
        return new ServerLevel(new RegistryAccess(enchantments));
    }

    /** Stone around an iron vein (one block deepslate iron) with a coal ore touching it. */
    public static void buildWorld(ServerLevel level) {
        // A 7 by 6 by 4 stone box, x -2 to 4, y 8 to 13, z -1 to 2, which contains every entry of
        // ORES, so each neighbour of the vein that is not ore is stone rather than air.
        for (int x = -2; x <= 4; x++) {
            for (int y = 8; y <= 13; y++) {
                for (int z = -1; z <= 2; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
                }
            }
        }
        for (BlockPos pos : VEIN) {
            level.setBlockAndUpdate(pos, Blocks.IRON_ORE.defaultBlockState());
        }
        // Written after the loop so it overwrites the iron ore placed at (2, 11, 0).
        level.setBlockAndUpdate(VEIN.get(3), Blocks.DEEPSLATE_IRON_ORE.defaultBlockState());
        level.setBlockAndUpdate(COAL, Blocks.COAL_ORE.defaultBlockState());
    }

    /** A survival player, sneaking, holding an iron pickaxe enchanted with Vein Miner. */
    public static ServerPlayer miner(ServerLevel level) {
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        // The holder comes from this level's registry access, which loadServer filled from the
        // enchantment JSON.
        pickaxe.enchant(ModEnchantments.holder(level.registryAccess()), 1);
        ServerPlayer player = new ServerPlayer(level, pickaxe);
        player.setShiftKeyDown(true);
        return player;
    }

    /** Posts WandererTradesEvent once, then asks each rare listing for an offer at each trader spawn. */
    public static List<MerchantOffer> traderOffers(ServerLevel level, int spawns, long seed) {
        // Posted once, so the same listings serve every spawn; only the rare trades are asked.
        List<VillagerTrades.ItemListing> listings = NeoForge.EVENT_BUS.post(new WandererTradesEvent()).getRareTrades();
        // One generator spans every spawn, so each spawn continues the sequence where the last
        // left off, and the same seed repeats the whole run.
        RandomSource random = RandomSource.create(seed);
        List<MerchantOffer> offers = new ArrayList<>();
        for (int spawn = 0; spawn < spawns; spawn++) {
            WanderingTrader trader = new WanderingTrader(level);
            for (VillagerTrades.ItemListing listing : listings) {
                // A null offer means the listing gave nothing for this spawn, and it is skipped.
                MerchantOffer offer = listing.getOffer(trader, random);
                if (offer != null) {
                    offers.add(offer);
                }
            }
        }
        return offers;
    }

    /** Rolls {@code table}, which gives nothing of its own, with the loaded global loot modifiers: the items they add. */
    public static int booksFrom(ServerLevel level, ResourceLocation table, int rolls, long seed) {
        RandomSource random = RandomSource.create(seed);
        int books = 0;
        for (int roll = 0; roll < rolls; roll++) {
            // A fresh empty list on each roll stands for the table's own loot, so whatever is left
            // after the modifiers is what they added.
            ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
            LootContext context = new LootContext(level, random, table);
            for (IGlobalLootModifier modifier : LOOT_MODIFIERS) {
                // Modifiers chain: each one receives the list the previous one returned.
                loot = modifier.apply(loot, context);
            }
            // Counts stacks of any item, not only books, and a stack of two still counts once.
            books += loot.size();
        }
        return books;
    }

    /** Posts the break event, then breaks the block itself as the game does. */
    public static void breakBlock(ServerLevel level, ServerPlayer player, BlockPos pos) {
        // Read before the event, so drops and experience follow the original block even if a
        // listener changes this position.
        BlockState state = level.getBlockState(pos);
        // Posted before any drop or removal, so listeners still find the block in place.
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
        ItemStack tool = player.getMainHandItem();
        // Creative players with instabuild get no drops, no experience and no tool wear, but the
        // block is removed anyway.
        if (!player.getAbilities().instabuild) {
            Block.dropResources(state, level, pos, null, player, tool);
            state.getBlock().popExperience(level, pos, state.getExpDrop(level, pos, null, player, tool));
            // One durability point for this block; if the tool breaks, the callback tells the
            // player that the main-hand item broke.
            tool.hurtAndBreak(1, level, player, item -> player.onEquippedItemBroken(item, EquipmentSlot.MAINHAND));
        }
        // Removal comes last so the drop and experience calls above still see the block.
        level.removeBlock(pos, false);
    }
}
