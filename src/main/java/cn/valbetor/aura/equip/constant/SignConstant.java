package cn.valbetor.aura.equip.constant;

/**
 * 特殊符号常量
 */
public class SignConstant {
	
	/**
	 * 换行符号
	 */
	public final static String NEW_LINE = "\n";
	
	/**
	 * <
	 */
	public final static String OPEN_ANGLE = "<";
	
	/**
	 * >
	 */
	public final static String CLOSE_ANGLE = ">";
	
	/**
	 * /
	 */
	public final static String SLASH = "/";
	
	/**
	 * 空格
	 */
	public final static String SPACE = " ";
	
	/**
	 * =
	 */
	public final static String EQUAL = "=";
	
	/**
	 * '
	 */
	public final static String SINGLE_QUOTES = "'";
	
	/**
	 * "
	 */
	public final static String DOUBLE_QUOTES = "\"";
	
	/**
	 * #
	 */
	public final static String WELL = "#";

}
