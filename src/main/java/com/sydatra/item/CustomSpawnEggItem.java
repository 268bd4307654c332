/*
 * Spawns an entity when used on a block: on the server it creates one from the supplied type,
 * centres it atop the clicked block and adds it to the level, taking one item unless the player
 * builds instantly.
 */
package com.sydatra.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class CustomSpawnEggItem extends Item {
	private final Supplier<? extends EntityType<?>> entityType;

	public CustomSpawnEggItem(Supplier<? extends EntityType<?>> entityType, Item.Properties properties) {
		super(properties);
		this.entityType = entityType;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level)) {
			return InteractionResult.SUCCESS;
		}

		// Spawn on top of the clicked block
		BlockPos pos = context.getClickedPos().above();
		Entity entity = this.entityType.get().create(level);
		// Half-block offsets centre the entity: clicking (3, 63, 0) puts it at (3.5, 64, 0).
		entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
		level.addFreshEntity(entity);

		Player player = context.getPlayer();
		// A use with no player also consumes one item.
		if (player == null || !player.getAbilities().instabuild) {
			context.getItemInHand().shrink(1);
		}
		return InteractionResult.CONSUME;
	}
}
