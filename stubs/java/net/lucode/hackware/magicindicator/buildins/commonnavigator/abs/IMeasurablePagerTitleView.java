/*
 * Small working replacement of library MagicIndicator (net.lucode.hackware.magicindicator): a tab title that knows where its text is drawn.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
