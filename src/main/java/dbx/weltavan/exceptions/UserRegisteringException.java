package dbx.weltavan.exceptions;

/**
 * 因為正在註冊而導致失敗
 */

public class UserRegisteringException extends Exception {
}
