/*
 * Keeps a second, independent set of per-frame key and pointer state, with the same logic as
 * Control. The handlers write raw static fields, and GetKey snapshots them into the Cur* fields
 * that the queries read, then clears the edges and ticks the counters. Because its statics are
 * separate, input fed to it never shows up in Control, and AllControl ORs the two results. Taps go
 * through the pointDownState machine, and long drags become key bits.
 */
package tool;

public class Control2 implements Keys {
    private static final byte addAreaSize = 5;
    /**
     * If false, keyPressed, keyReleased, setKeyState and clearKeyState wipe the raw state rather
     * than record input; the pointer handlers ignore this flag.
     */
    public static boolean KeyEnable = true;
    /**
     * GetKey calls that must pass after a drag emits key bits before another drag may emit them.
     */
    private static final int DelayStopTime = 3;
    private static int draggedDelayTime = 0;
    private static int draggedX;
    private static int draggedY;
    /**
     * KeyState keeps the bits of held keys; KeyDownState and KeyUpState gather presses and
     * releases until GetKey zeroes them.
     */
    private static int KeyState = 0;
    private static int KeyDownState = 0;
    private static int KeyUpState = 0;
    private static int CurKeyState = 0;
    private static int CurKeyDownState = 0;
    private static int CurKeyUpState = 0;
    private static byte isTouch = 0;
    private static byte CurIsTouch = 0;
    /**
     * Becomes 1 when a drag passes minDraggedS, and only pointerPressed resets it; while it is 1,
     * taps are suppressed.
     */
    private static byte isDragged = 0;
    private static final int minDraggedS = 20;
    private static int pointerX;
    private static int pointerY;
    private static int pointerOldX;
    private static int pointerOldY;
    public static int startPointerX;
    public static int startPointerY;
    /**
     * 0 before any press, 1 pressed and pending, 2 tap to be reported, 3 tap already reported.
     */
    private static byte pointDownState = 0;
    private static byte CurPointDownState = 0;
    private static byte CanPointDownLoop = 0;
    private static int CurPointX;
    private static int CurPointY;
    private static int CurPointOldX;
    private static int CurPointOldY;

    public Control2() {
    }

    public static final void ClearKey() {
        CurKeyDownState = 0;
        CurKeyState = 0;
        CurKeyUpState = 0;
    }

    public static final void GetKey() {
        CurKeyDownState = KeyDownState;
        CurKeyState = KeyState;
        CurKeyUpState = KeyUpState;
        CurPointX = pointerX;
        CurPointY = pointerY;
        CurPointOldX = pointerOldX;
        CurPointOldY = pointerOldY;
        // The next snapshot's old position is therefore this one, which gives the per-frame
        // movement.
        pointerOldX = pointerX;
        pointerOldY = pointerY;
        CurPointDownState = pointDownState;
        CurIsTouch = isTouch;
        KeyDownState = 0;
        KeyUpState = 0;
        // Moving to 3 here limits IsTouchDown to the single snapshot that copied 2.
        if (pointDownState == 2) {
            pointDownState = 3;
        }

        // The ticks run after copying, so a tap created by delayTimeUpdate shows at the next
        // GetKey.
        delayTimeUpdate();
    }

    // 将原始按键码映射为按键位标志
    public static final int GetKeyValue(int keyCode) {
        int result;
        // Each code from 48 to 57 maps to 1 << (code - 48), from 1 up to 512; some codes share one
        // bit, and unknown codes map to 0.
        switch (keyCode) {
            case -22:
            case -7:
            case 22:
                result = 131072;
                break;
            case -21:
            case -6:
            case 21:
                result = 65536;
                break;
            case -20:
            case -5:
            case 20:
                result = 262144;
                break;
            case -4:
            case 5:
                result = 32768;
                break;
            case -3:
            case 2:
                result = 16384;
                break;
            case -2:
            case 6:
                result = 8192;
                break;
            case -1:
            case 1:
                result = 4096;
                break;
            case 35:
                result = 1024;
                break;
            case 42:
                result = 2048;
                break;
            case 48:
                result = 1;
                break;
            case 49:
                result = 2;
                break;
            case 50:
                result = 4;
                break;
            case 51:
                result = 8;
                break;
            case 52:
                result = 16;
                break;
            case 53:
                result = 32;
                break;
            case 54:
                result = 64;
                break;
            case 55:
                result = 128;
                break;
            case 56:
                result = 256;
                break;
            case 57:
                result = 512;
                break;
            default:
                result = 0;
        }

        return result;
    }

    public static final boolean IsKeyDown(int keyMask) {
        return (CurKeyDownState & keyMask) != 0;
    }

    public static final boolean IsKeyHold(int keyMask) {
        return (CurKeyState & keyMask) != 0;
    }

    public static final boolean IsKeyUp(int keyMask) {
        return (CurKeyUpState & keyMask) != 0;
    }

    public static final boolean IsTouchDown() {
        return CurPointDownState == 2;
    }

    //触屏//区域
    public static final boolean IsTouchDown(int[] rect) {
        if ((rect != null) && (rect.length >= 4)) {
            if (CurPointDownState != 2) {
                return false;
            }
            // The snapshot point is used, which for a tap created on release is where the pointer
            // was lifted.
            return isInTouchArea(rect, CurPointX, CurPointY);
        }

        return false;
    }

    //触屏//
    public static final boolean IsTouchHold(int[] rect) {
        if ((rect != null) && (rect.length >= 4)) {
            if (CurIsTouch == 0) {
                return false;
            }
            // The touch must have started inside and must still be inside the widened rectangle;
            // moving into it from outside does not count.
            if (isInTouchArea(rect, startPointerX, startPointerY)) {
                return isInTouchArea(rect, getTouchDownX(), getTouchDownY());
            }
            return false;
        }
        return false;
    }

    //触屏//
    public static final boolean IsTouching() {
        return CurIsTouch != 0;
    }

    public static final void KeyStateDestroy() {
        KeyState = 0;
        KeyDownState = 0;
        KeyUpState = 0;
        isTouch = 0;
    }

    //清除键盘//
    public static final void clearKeyState(int keyMask) {
        if (!KeyEnable) {
            KeyStateDestroy();
            return;
        }
        KeyUpState |= keyMask;

        // XOR with 0xFFFFFFFF inverts the mask, so the AND removes just those bits.
        KeyState &= (keyMask ^ 0xFFFFFFFF);
    }

    public static void delayTimeUpdate() {
        // Example: a press without a drag leaves 2; the first GetKey makes it 1, the second makes
        // it 0 and turns state 1 into 2, and the third GetKey reports the tap.
        if (CanPointDownLoop > 0) {
            CanPointDownLoop -= 1;
        } else {
            CanPointDownLoop = 0;
        }

        if (draggedDelayTime > 0) {
            draggedDelayTime -= 1;
        } else {
            draggedDelayTime = 0;
        }

        if ((pointDownState == 1) && (CanPointDownLoop <= 0) && (isDragged <= 0)) {
            pointDownState = 2;
        }
    }

    public static final int getTouchDownOldX() {
        return CurPointOldX;
    }

    public static final int getTouchDownOldY() {
        return CurPointOldY;
    }

    public static final int getTouchDownStartX() {
        return startPointerX;
    }

    public static final int getTouchDownStartY() {
        return startPointerY;
    }

    public static final int getTouchDownX() {
        return CurPointX;
    }

    public static final int getTouchDownY() {
        return CurPointY;
    }

    public static final boolean isDragging() {
        return (IsTouching()) && (isDragged != 0);
    }

    // rect: {x, y, width, height}，四周各扩展 addAreaSize
    public static boolean isInTouchArea(int[] rect, int x, int y) {
        // Edges count as inside: for rect {10, 20, 100, 50}, x may run from 5 to 115 and y from 15
        // to 75.
        if ((x < rect[0] - addAreaSize) ||
                (x > rect[0] + rect[2] + addAreaSize) ||
                (y < rect[1] - addAreaSize) ||
                (y > rect[1] + rect[3] + addAreaSize)) {
            return false;
        }
        return true;
    }

    public static final void keyPressed(int keyCode) {
        if (!KeyEnable) {
            KeyStateDestroy();
            return;
        }
        int keyValue = GetKeyValue(keyCode);
        KeyDownState |= keyValue;
        KeyState |= keyValue;
    }

    public static final void keyReleased(int keyCode) {
        if (!KeyEnable) {
            KeyStateDestroy();
            return;
        }
        int keyValue = GetKeyValue(keyCode);
        KeyUpState |= keyValue;
        KeyState &= (keyValue ^ 0xFFFFFFFF);
    }

    // 拖动超过20像素时按方向模拟方向键
    public static final void pointerDragged(int x, int y) {
        isTouch = 1;
        pointerX = x;
        pointerY = y;
        // The deltas are taken from the anchor, not the last event, so several small moves can add
        // up past 20 pixels.
        int dx = x - draggedX;
        int dy = y - draggedY;
        int absDx = Math.abs(dx);
        int absDy = Math.abs(dy);
        if ((absDx <= minDraggedS) && (absDy <= minDraggedS)) {
            return;
        }
        // The anchor is moved even during the cooldown, so motion in that window produces no key
        // bits.
        draggedX = x;
        draggedY = y;
        isDragged = 1;

        // Example: from an anchor of (100, 100), a move to (80, 130) gives dx of -20, which is not
        // over 20 and is ignored, and dy of 30, so 4100 is cleared and 8448 set, and then the
        // cooldown is 3.
        if (draggedDelayTime <= 0) {
            if (absDx > minDraggedS) {
                if (dx > 0) {
                    // 16400 combines 16384 and 16, and 32832 combines 32768 and 64, matching codes
                    // -3/2 with 52 and codes -4/5 with 54 in GetKeyValue; the opposite pair is
                    // cleared first.
                    clearKeyState(16400);
                    setKeyState(32832);
                } else if (dx < 0) {
                    clearKeyState(32832);
                    setKeyState(16400);
                }
            }
            if (absDy > minDraggedS) {
                if (dy > 0) {
                    // 4100 combines 4096 and 4, and 8448 combines 8192 and 256; both axes may fire
                    // in the same call.
                    clearKeyState(4100);
                    setKeyState(8448);
                } else if (dy < 0) {
                    clearKeyState(8448);
                    setKeyState(4100);
                }
            }
            draggedDelayTime = DelayStopTime;
        }
    }

    public static final void pointerPressed(int x, int y) {
        isTouch = 1;
        pointerX = x;
        pointerY = y;
        pointerOldX = pointerX;
        pointerOldY = pointerY;
        startPointerX = pointerX;
        startPointerY = pointerY;
        pointDownState = 1;
        isDragged = 0;
        draggedDelayTime = 0;
        CanPointDownLoop = 2;
        draggedX = pointerX;
        draggedY = pointerY;
    }

    public static final void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        // All raw key bits go, whether from keyPressed or from drags, no release edges are
        // recorded, and isTouch drops to 0.
        KeyStateDestroy();
        // An undragged press still at state 1 becomes a tap on release; a reported tap or a
        // dragged press yields no tap.
        if (pointDownState != 3) {
            if (isDragged <= 0) {
                pointDownState = 2;
            }
        }
    }

    //设置键盘//
    public static final void setKeyState(int keyMask) {
        if (!KeyEnable) {
            KeyStateDestroy();
            return;
        }
        KeyDownState |= keyMask;
        KeyState |= keyMask;
    }
}
