/*
 * Lists a navigation view's two custom attributes and each one's index in that array.
 */
package cn.velrivik.pay;

public final class NavigationViewAttrs {

    public static final int[] NavigationView = {
            R.attr.navigationTitle, R.attr.operationButton
    } ;

    public static final int NavigationView_navigationTitle = 0x0 ;

    public static final int NavigationView_operationButton = 0x1 ;
}
