// Stand-in for Fabric API's CreativeModeTabEvents: one output event per tab key; the host invokes it when it fills the tab.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
	private static final Map<ResourceKey<CreativeModeTab>, ModifyOutputEvent> EVENTS = new HashMap<>();

	public static ModifyOutputEvent modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
		return EVENTS.computeIfAbsent(tab, key -> new ModifyOutputEvent());
	}

	public interface ModifyOutput {
		void modifyOutput(FabricCreativeModeTabOutput output);
	}

	public static final class ModifyOutputEvent {
		private final List<ModifyOutput> listeners = new ArrayList<>();

		public void register(ModifyOutput listener) {
			this.listeners.add(listener);
		}

		public void invoke(FabricCreativeModeTabOutput output) {
			this.listeners.forEach(listener -> listener.modifyOutput(output));
		}
	}
}
