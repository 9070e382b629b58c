package tool;

/**
 * Key bit masks, as Control.GetKeyValue sets them for the MIDP key codes.
 */
public interface Keys {
    int KEY_NUM0 = 1;       // 48
    int KEY_NUM1 = 2;       // 49
    int KEY_NUM2 = 4;       // 50
    int KEY_NUM3 = 8;       // 51
    int KEY_NUM4 = 16;      // 52
    int KEY_NUM5 = 32;      // 53
    int KEY_NUM6 = 64;      // 54
    int KEY_NUM7 = 128;     // 55
    int KEY_NUM8 = 256;     // 56
    int KEY_NUM9 = 512;     // 57
    int KEY_POUND = 1024;   // 35
    int KEY_STAR = 2048;    // 42
    int KEY_UP = 4096;      // -1, 1
    int KEY_DOWN = 8192;    // -2, 6
    int KEY_LEFT = 16384;   // -3, 2
    int KEY_RIGHT = 32768;  // -4, 5
    int KEY_LSOFT = 65536;  // -6, -21, 21
    int KEY_RSOFT = 131072; // -7, -22, 22
    int KEY_FIRE = 262144;  // -5, -20, 20

    // a direction or fire together with its number key, as Control's drags and the dialogs use them
    int KEY_UP_ALL = KEY_UP | KEY_NUM2;         // 4100
    int KEY_DOWN_ALL = KEY_DOWN | KEY_NUM8;     // 8448
    int KEY_LEFT_ALL = KEY_LEFT | KEY_NUM4;     // 16400
    int KEY_RIGHT_ALL = KEY_RIGHT | KEY_NUM6;   // 32832
    int KEY_OK = KEY_FIRE | KEY_NUM5;           // 262176
}
