package app.constants;

/**
 * 描述: 常量
 */

public final class Constants {
}
