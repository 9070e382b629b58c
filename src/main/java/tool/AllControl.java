/*
 * Merges two controllers that keep separate static state. Each query returns true when either
 * Control or Control2 reports it, and getKey refreshes both snapshots, so a frame's queries see
 * new input only after getKey has run.
 */
package tool;

/**
 * @description: 按键和屏幕控制类，此类为两个控制类的合并，通过getKey接口来更新控制信息
 */
public class AllControl {

    public final static boolean IsTouchDown() {
        return Control.IsTouchDown() || Control2.IsTouchDown();
    }

    /**
     * The rectangle is {x, y, width, height}, widened by 5 pixels on each side inside each
     * controller.
     */
    public final static boolean IsTouchDown(int[] rect) {
        return Control.IsTouchDown(rect) || Control2.IsTouchDown(rect);
    }

    public final static boolean IsTouchHold(int[] rect) {
        return Control.IsTouchHold(rect) || Control2.IsTouchHold(rect);
    }

    public final static boolean IsTouching() {
        return Control.IsTouching() || Control2.IsTouching();
    }

    //更新控制1和控制2的触屏状态与按键状态，按键未使能时清空其状态
    public static void getKey() {
        // A disabled controller has its raw state wiped before the snapshot, so it reports no
        // key or touch held.
        if (Control.KeyEnable) {
            Control.GetKey();
        } else {
            Control.KeyStateDestroy();
            Control.GetKey();
        }
        if (Control2.KeyEnable) {
            Control2.GetKey();
        } else {
            Control2.KeyStateDestroy();
            Control2.GetKey();
        }
    }

    public static final boolean isDragging() {
        return Control.isDragging() || Control2.isDragging();
    }
}
