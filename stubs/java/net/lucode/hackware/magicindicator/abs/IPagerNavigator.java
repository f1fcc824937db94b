/*
 * Small working replacement of library MagicIndicator (net.lucode.hackware.magicindicator): what a MagicIndicator shows (e.g. a CommonNavigator); it follows the pager's page events.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
