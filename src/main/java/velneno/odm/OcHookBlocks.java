/*
 * Refuses a block hook when odm.allowBlockHooks fails or the deny list matches; a null or blank
 * allow list admits all other blocks.
 */
package velneno.odm;

import velneno.config.Nec;
import velneno.util.OcLists;

import net.minecraft.class_2248;

public final class OcHookBlocks {
  private OcHookBlocks() {}

  public static boolean canHook(class_2248 block) {
    if (!Nec.b("odm.allowBlockHooks")) return false;
    if (OcLists.matchesBlock(Nec.s("odm.hookDenyBlocks"), block)) return false;
    String allow = Nec.s("odm.hookAllowBlocks");
    return allow == null || allow.isBlank() || OcLists.matchesBlock(allow, block);
  }
}
