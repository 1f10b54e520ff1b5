/*
 * Declares an empty final class that has no members.
 */
package cn.velrivik.pay;

public final class UnusedHolder {

}
