// Stand-in for the target mod's TitanPowerType: the shifter powers a player can hold.
package daot;

public enum TitanPowerType {
    ATTACK, ARMORED, FEMALE, BEAST, COLOSSAL, WARHAMMER, JAW, CART
}
