/*
 * Keeps the storm's state as one SavedData object and mirrors it to clients. On the server, get
 * fetches or creates that object in the overworld's data storage, so every server level sees the
 * same instance; on clients it returns a static copy. syncData marks the object dirty and, from a
 * server Level, broadcasts it as an NBT tag over the channel registered at common setup. That
 * channel's handler swaps in a new client copy. Each login triggers one sync, so the joining
 * player starts with the current values.
 */
package teldator.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import teldator.ToxicStormMod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ToxicStormModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Runs at common setup on both sides, so client and server share discriminator 0 for this
		// message.
		ToxicStormMod.PACKET_HANDLER.registerMessage(0, SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
	}

	/**
	 * With no bus given, this subscribes on the game event bus, where login events are posted.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			// A player who logs in receives the current map data.
			MapVariables.get(event.getEntity().m_9236_()).syncData(event.getEntity().m_9236_());
		}
	}

	/**
	 * The storm's state, saved with the overworld; clients hold a synced copy.
	 */
	public static class MapVariables extends SavedData {
		/**
		 * The overworld's data storage keeps this object under this key; renaming it leaves older
		 * saved storm data unread.
		 */
		public static final String DATA_NAME = "teldator_mapvars";
		public boolean set = false;
		public boolean start_second_day = false;
		public boolean storm_active = false;
		public boolean events = false;
		public double storm_X = 0;
		public double storm_Z = 0;
		public double storm_size = 0;
		public double speed = 0;
		public double new_size = 0;
		public double event_timer = 0;
		public double event_duration = 0;
		public String event_type = "";
		public double vX = 0;
		public double vY = 0;
		public double crackX = 0;
		public double crackZ = 0;
		public double crack_vX = 0;
		public double crack_vZ = 0;
		public double WarningTimer = 0;
		public String WarningText = "";

		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Absent keys read as false, 0 or the empty string, so a tag lacking a field still loads.
		 */
		public void read(CompoundTag nbt) {
			set = nbt.m_128471_("set");
			start_second_day = nbt.m_128471_("start_second_day");
			storm_active = nbt.m_128471_("storm_active");
			events = nbt.m_128471_("events");
			storm_X = nbt.m_128459_("storm_X");
			storm_Z = nbt.m_128459_("storm_Z");
			storm_size = nbt.m_128459_("storm_size");
			speed = nbt.m_128459_("speed");
			new_size = nbt.m_128459_("new_size");
			event_timer = nbt.m_128459_("event_timer");
			event_duration = nbt.m_128459_("event_duration");
			event_type = nbt.m_128461_("event_type");
			vX = nbt.m_128459_("vX");
			vY = nbt.m_128459_("vY");
			crackX = nbt.m_128459_("crackX");
			crackZ = nbt.m_128459_("crackZ");
			crack_vX = nbt.m_128459_("crack_vX");
			crack_vZ = nbt.m_128459_("crack_vZ");
			WarningTimer = nbt.m_128459_("WarningTimer");
			WarningText = nbt.m_128461_("WarningText");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("set", set);
			nbt.m_128379_("start_second_day", start_second_day);
			nbt.m_128379_("storm_active", storm_active);
			nbt.m_128379_("events", events);
			nbt.m_128347_("storm_X", storm_X);
			nbt.m_128347_("storm_Z", storm_Z);
			nbt.m_128347_("storm_size", storm_size);
			nbt.m_128347_("speed", speed);
			nbt.m_128347_("new_size", new_size);
			nbt.m_128347_("event_timer", event_timer);
			nbt.m_128347_("event_duration", event_duration);
			nbt.m_128359_("event_type", event_type);
			nbt.m_128347_("vX", vX);
			nbt.m_128347_("vY", vY);
			nbt.m_128347_("crackX", crackX);
			nbt.m_128347_("crackZ", crackZ);
			nbt.m_128347_("crack_vX", crack_vX);
			nbt.m_128347_("crack_vZ", crack_vZ);
			nbt.m_128347_("WarningTimer", WarningTimer);
			nbt.m_128359_("WarningText", WarningText);
			return nbt;
		}

		/**
		 * Marks the data for saving and, on the server, sends it to every client.
		 */
		public void syncData(LevelAccessor world) {
			// Marking dirty makes the data storage write this object at its next save; a
			// client-side Level stops here without sending.
			this.m_77762_();
			if (world instanceof Level level && !level.m_5776_())
				ToxicStormMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/**
		 * Each sync message replaces this object rather than updating it, so a caller holding an
		 * older reference keeps stale values.
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * Server levels share the overworld's saved instance; client levels read the synced copy.
		 */
		public static MapVariables get(LevelAccessor world) {
			// Every server level resolves to its server's overworld, so other dimensions read and
			// write the same object.
			if (world instanceof ServerLevelAccessor serverLevelAcc) {
				// computeIfAbsent loads the stored tag with load, or else creates an empty
				// MapVariables, and then caches it.
				return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	public static class SavedDataSyncMessage {
		private final CompoundTag data;

		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = buffer.m_130260_();
		}

		public SavedDataSyncMessage(MapVariables data) {
			// Copies the fields into a tag now, so changes made after sending need another sync.
			this.data = data.m_7176_(new CompoundTag());
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data);
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			// The packet is handled off the main thread, so the swap is queued onto it.
			NetworkEvent.Context context = contextSupplier.get();
			// The client's copy is replaced by the server's.
			context.enqueueWork(() -> MapVariables.clientSide = MapVariables.load(message.data));
			context.setPacketHandled(true);
		}
	}
}
