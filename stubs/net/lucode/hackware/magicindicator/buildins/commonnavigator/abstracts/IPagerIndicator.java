// Stand-in for MagicIndicator 1.6+ (net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator):
// the mark under the selected title, given the titles' positions and the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
