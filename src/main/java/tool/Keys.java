package tool;

/**
 * The type that Control and Control2 implement. They test key bits by their values, so it holds no
 * constant.
 */
public interface Keys {
}
