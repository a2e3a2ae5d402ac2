package example;

import com.example.veinminer.VeinMinerMod;
import com.example.veinminer.registry.ModEnchantments;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IntSummaryStatistics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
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
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

/**
 * Does the game's part for Vein Miner on the stand-in in stubs/: starts the mod once, loads the
 * server's data from the mod's resources and the datapack folders given as arguments, and
 * sneak-mines an iron vein with an enchanted pickaxe.
 */
public final class VeinMinerExample {

    public static final IEventBus MOD_BUS = new IEventBus();

    public static final BlockPos ORIGIN = new BlockPos(0, 10, 0);
    /** An iron vein; the last block touches the one before only by a corner. */
    public static final List<BlockPos> VEIN = List.of(ORIGIN, new BlockPos(1, 10, 0), new BlockPos(2, 10, 0),
            new BlockPos(2, 11, 0), new BlockPos(3, 12, 1));
    public static final BlockPos COAL = new BlockPos(-1, 10, 0);

    static {
        new VeinMinerMod(MOD_BUS, new ModContainer(VeinMinerMod.MODID));
    }

    private VeinMinerExample() {
    }

    public static void main(String[] args) throws Exception {
        ServerLevel level = loadServer(Arrays.stream(args).map(Path::of).toList());
        buildWorld(level);
        Map<BlockPos, BlockState> before = new LinkedHashMap<>();
        for (BlockPos pos : ores()) {
            before.put(pos, level.getBlockState(pos));
        }
        ServerPlayer player = miner(level);
        breakBlock(level, player, ORIGIN);

        System.out.println("Broke " + before.get(ORIGIN).getBlock() + " at " + ORIGIN + " sneaking with a Vein Miner pickaxe.");
        before.forEach((pos, state) -> System.out.println(
                (level.getBlockState(pos) == state ? "  remains: " : "  mined:   ") + state.getBlock() + " at " + pos));
        System.out.println("Drops: " + level.drops);
        System.out.println("Experience: " + level.experience);
        System.out.println("Pickaxe damage: " + player.getMainHandItem().getDamageValue() + "/"
                + Items.IRON_PICKAXE.getMaxDamage());

        List<MerchantOffer> offers = traderOffers(level, 100, 1);
        System.out.println("Wandering Trader spawns offering the book: " + offers.size() + " of 100");
        if (!offers.isEmpty()) {
            IntSummaryStatistics prices = offers.stream().mapToInt(o -> o.costA().count()).summaryStatistics();
            MerchantOffer offer = offers.get(0);
            System.out.println("  emeralds " + prices.getMin() + " to " + prices.getMax() + "; e.g. " + offer.costA().count() + " "
                    + offer.costA().item() + " for " + offer.result() + " storing "
                    + offer.result().getStoredEnchantments().entrySet().stream().map(e -> e.getKey().key().location() + " level " + e.getValue()).toList()
                    + ", max uses " + offer.maxUses());
        }
    }

    /** The mod's own resources, then each datapack: enchantments into a registry, then the mod's reload listeners. */
    public static ServerLevel loadServer(List<Path> datapacks) throws URISyntaxException {
        List<Path> packs = new ArrayList<>();
        packs.add(Path.of(VeinMinerMod.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent());
        packs.addAll(datapacks);
        ResourceManager resources = new ResourceManager(packs);

        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        resources.listJson("enchantment").forEach((id, json) -> enchantments.register(id, enchantment(json.getAsJsonObject())));
        for (PreparableReloadListener listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners()) {
            listener.reload(resources);
        }
        return new ServerLevel(new RegistryAccess(enchantments));
    }

    private static Enchantment enchantment(JsonObject json) {
        return new Enchantment(json.getAsJsonObject("description").get("translate").getAsString(), json.get("max_level").getAsInt());
    }

    /** Stone around an iron vein (one block deepslate iron) with a coal ore touching it. */
    public static void buildWorld(ServerLevel level) {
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
        level.setBlockAndUpdate(VEIN.get(3), Blocks.DEEPSLATE_IRON_ORE.defaultBlockState());
        level.setBlockAndUpdate(COAL, Blocks.COAL_ORE.defaultBlockState());
    }

    public static List<BlockPos> ores() {
        List<BlockPos> out = new ArrayList<>(VEIN);
        out.add(COAL);
        return out;
    }

    /** A survival player, sneaking, holding an iron pickaxe enchanted with Vein Miner. */
    public static ServerPlayer miner(ServerLevel level) {
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        pickaxe.enchant(ModEnchantments.holder(level.registryAccess()), 1);
        ServerPlayer player = new ServerPlayer(level, pickaxe);
        player.setShiftKeyDown(true);
        return player;
    }

    /** Posts WandererTradesEvent once, then asks each rare listing for an offer at each trader spawn. */
    public static List<MerchantOffer> traderOffers(ServerLevel level, int spawns, long seed) {
        List<VillagerTrades.ItemListing> listings = NeoForge.EVENT_BUS.post(new WandererTradesEvent()).getRareTrades();
        RandomSource random = RandomSource.create(seed);
        List<MerchantOffer> offers = new ArrayList<>();
        for (int spawn = 0; spawn < spawns; spawn++) {
            WanderingTrader trader = new WanderingTrader(level);
            for (VillagerTrades.ItemListing listing : listings) {
                MerchantOffer offer = listing.getOffer(trader, random);
                if (offer != null) {
                    offers.add(offer);
                }
            }
        }
        return offers;
    }

    /** Posts the break event, then breaks the block itself as the game does. */
    public static void breakBlock(ServerLevel level, ServerPlayer player, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
        ItemStack tool = player.getMainHandItem();
        if (!player.getAbilities().instabuild) {
            Block.dropResources(state, level, pos, null, player, tool);
            state.getBlock().popExperience(level, pos, state.getExpDrop(level, pos, null, player, tool));
            tool.hurtAndBreak(1, level, player, item -> player.onEquippedItemBroken(item, EquipmentSlot.MAINHAND));
        }
        level.removeBlock(pos, false);
    }
}
