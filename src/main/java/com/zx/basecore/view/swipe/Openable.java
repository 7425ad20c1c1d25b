package com.zx.basecore.view.swipe;

/**
 * 打开滑动菜单的接口.
 */
public interface Openable {

    /**
     * 判断当前左侧菜单是不是打开状态.
     *
     * @return true表示打开；反之则false。
     */
    boolean isLeftMenuOpen();

    /**
     * 判断菜单是否打开：含左右即可
     */
    boolean isMenuOpen();

    /**
     * 判断当前右侧菜单是不是打开状态.
     *
     * @return true表示打开；反之则false。
     */
    boolean isRightMenuOpen();

    /**
     * <p>判断当前左侧菜单是否存在或者打开，反则反之：保证了菜单的存在与打开。</p>
     *
     * @return true表示不存在或者打开；反之则false。
     */
    boolean isLeftMenuOpenNotEqual();

    /**
     * <p>判断当前菜单是否存在或者打开，反则反之：保证了菜单的存在与打开。</p>
     *
     * @return true表示不存在或者打开；反之则false。
     */
    boolean isMenuOpenNotEqual();

    /**
     * <p>判断当前右侧菜单是否存在或者打开，反则反之：保证了菜单的存在与打开。</p>
     *
     * @return true表示不存在或者打开；反之则false。
     */
    boolean isRightMenuOpenNotEqual();

    /**
     * <p>平滑打开左侧菜单。</p>
     */
    void smoothOpenLeftMenu();

    /**
     * <p>平滑打开左侧菜单。</p>
     */
    void smoothOpenLeftMenu(int duration);

    /**
     * 平滑左滑打开菜单.
     */
    void smoothOpenRightMenu();
    /**
     * 平滑左滑打开菜单.
     */
    void smoothOpenRightMenu(int duration);

    /**
     * 平滑打开菜单.
     */
    void smoothOpenMenu();

}
