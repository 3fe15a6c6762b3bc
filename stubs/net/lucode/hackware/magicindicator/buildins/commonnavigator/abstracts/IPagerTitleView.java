// Stand-in for MagicIndicator 1.6+ (net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView):
// a tab title, told when it is selected and while it is scrolled away from or towards.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
