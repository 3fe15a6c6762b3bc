// Stand-in for MagicIndicator up to 1.5 (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView):
// the older package name of the same tab title type.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView {
}
