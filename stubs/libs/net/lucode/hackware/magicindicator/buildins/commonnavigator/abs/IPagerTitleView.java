/* Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), which no registry serves: a title told whether its page is selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
