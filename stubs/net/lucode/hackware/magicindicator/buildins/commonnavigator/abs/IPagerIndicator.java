// Stand-in for MagicIndicator up to 1.5 (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator):
// the older package name of the same indicator type.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator {
}
