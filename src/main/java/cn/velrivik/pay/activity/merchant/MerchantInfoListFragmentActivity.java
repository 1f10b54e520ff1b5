/*
 * Shows a scrollable merchant list that is built locally from sampleImageUrls, with a footer view
 * under the rows. onCreate calls initViews first. initViews binds the navigation bar and list and
 * fills a MerchantAdapter with one MerchantItemVO per URL. Only then does onCreate set the
 * navigation title and the operation button from the "merchantsType" extra. When the last row is
 * reached during a scroll state change, the footer's text is swapped for its progress bar, but
 * loadMore requests nothing, so the rows stay as built. The navigation view, list, footer parts,
 * adapter and lastVisibleItem are fields inherited from BaseImageFragmentActivity.
 */
package cn.velrivik.pay.activity.merchant;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.adapter.MerchantAdapter;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MerchantInfoListFragmentActivity extends BaseImageFragmentActivity {

    private View.OnClickListener clickListener = new MerchantInfoListClickListener(
            this);

    /**
     * Handles taps on merchant rows; it is built during field initialization with this activity
     * passed in.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MerchantInfoListItemClickListener(this);

    /**
     * Each URL becomes the icon of one row, in array order, so the list gets 39 rows.
     */
    public static final String[] sampleImageUrls = {
            "http://lh6.googleusercontent.com/-jZgveEqb6pg/T3R4kXScycI/AAAAAAAAAE0/xQ7CvpfXDzc/s1024/sample_image_01.jpg",
            "http://lh4.googleusercontent.com/-K2FMuOozxU0/T3R4lRAiBTI/AAAAAAAAAE8/a3Eh9JvnnzI/s1024/sample_image_02.jpg",
            "http://lh5.googleusercontent.com/-SCS5C646rxM/T3R4l7QB6xI/AAAAAAAAAFE/xLcuVv3CUyA/s1024/sample_image_03.jpg",
            "http://lh6.googleusercontent.com/-f0NJR6-_Thg/T3R4mNex2wI/AAAAAAAAAFI/45oug4VE8MI/s1024/sample_image_04.jpg",
            "http://lh3.googleusercontent.com/-n-xcJmiI0pg/T3R4mkSchHI/AAAAAAAAAFU/EoiNNb7kk3A/s1024/sample_image_05.jpg",
            "http://lh3.googleusercontent.com/-X43vAudm7f4/T3R4nGSChJI/AAAAAAAAAFk/3bna6D-2EE8/s1024/sample_image_06.jpg",
            "http://lh5.googleusercontent.com/-MpZneqIyjXU/T3R4nuGO1aI/AAAAAAAAAFg/r09OPjLx1ZY/s1024/sample_image_07.jpg",
            "http://lh6.googleusercontent.com/-ql3YNfdClJo/T3XvW9apmFI/AAAAAAAAAL4/_6HFDzbahc4/s1024/sample_image_08.jpg",
            "http://lh5.googleusercontent.com/-Pxa7eqF4cyc/T3R4oasvPEI/AAAAAAAAAF0/-uYDH92h8LA/s1024/sample_image_09.jpg",
            "http://lh4.googleusercontent.com/-Li-rjhFEuaI/T3R4o-VUl4I/AAAAAAAAAF8/5E5XdMnP1oE/s1024/sample_image_10.jpg",
            "http://lh5.googleusercontent.com/-_HU4fImgFhA/T3R4pPVIwWI/AAAAAAAAAGA/0RfK_Vkgth4/s1024/sample_image_11.jpg",
            "http://lh6.googleusercontent.com/-0gnNrVjwa0Y/T3R4peGYJwI/AAAAAAAAAGU/uX_9wvRPM9I/s1024/sample_image_12.jpg",
            "http://lh3.googleusercontent.com/-HBxuzALS_Zs/T3R4qERykaI/AAAAAAAAAGQ/_qQ16FaZ1q0/s1024/sample_image_13.jpg",
            "http://lh4.googleusercontent.com/-cKojDrARNjQ/T3R4qfWSGPI/AAAAAAAAAGY/MR5dnbNaPyY/s1024/sample_image_14.jpg",
            "http://lh3.googleusercontent.com/-WujkdYfcyZ8/T3R4qrIMGUI/AAAAAAAAAGk/277LIdgvnjg/s1024/sample_image_15.jpg",
            "http://lh6.googleusercontent.com/-FMHR7Vy3PgI/T3R4rOXlEKI/AAAAAAAAAGs/VeXrDNDBkaw/s1024/sample_image_16.jpg",
            "http://lh4.googleusercontent.com/-mrR0AJyNTH0/T3R4rZs6CuI/AAAAAAAAAG0/UE1wQqCOqLA/s1024/sample_image_17.jpg",
            "http://lh6.googleusercontent.com/-z77w0eh3cow/T3R4rnLn05I/AAAAAAAAAG4/BaerfWoNucU/s1024/sample_image_18.jpg",
            "http://lh5.googleusercontent.com/-aWVwh1OU5Bk/T3R4sAWw0yI/AAAAAAAAAHE/4_KAvJttFwA/s1024/sample_image_19.jpg",
            "http://lh6.googleusercontent.com/-q-js52DMnWQ/T3R4tZhY2sI/AAAAAAAAAHM/A8kjp2Ivdqg/s1024/sample_image_20.jpg",
            "http://lh5.googleusercontent.com/-_jIzvvzXKn4/T3R4t7xpdVI/AAAAAAAAAHU/7QC6eZ10jgs/s1024/sample_image_21.jpg",
            "http://lh3.googleusercontent.com/-lnGi4IMLpwU/T3R4uCMa7vI/AAAAAAAAAHc/1zgzzz6qTpk/s1024/sample_image_22.jpg",
            "http://lh5.googleusercontent.com/-fFCzKjFPsPc/T3R4u0SZPFI/AAAAAAAAAHk/sbgjzrktOK0/s1024/sample_image_23.jpg",
            "http://lh4.googleusercontent.com/-8TqoW5gBE_Y/T3R4vBS3NPI/AAAAAAAAAHs/EZYvpNsaNXk/s1024/sample_image_24.jpg",
            "http://lh6.googleusercontent.com/-gc4eQ3ySdzs/T3R4vafoA7I/AAAAAAAAAH4/yKii5P6tqDE/s1024/sample_image_25.jpg",
            "http://lh5.googleusercontent.com/--NYOPCylU7Q/T3R4vjAiWkI/AAAAAAAAAH8/IPNx5q3ptRA/s1024/sample_image_26.jpg",
            "http://lh6.googleusercontent.com/-9IJM8so4vCI/T3R4vwJO2yI/AAAAAAAAAIE/ljlr-cwuqZM/s1024/sample_image_27.jpg",
            "http://lh4.googleusercontent.com/-KW6QwOHfhBs/T3R4w0RsQiI/AAAAAAAAAIM/uEFLVgHPFCk/s1024/sample_image_28.jpg",
            "http://lh4.googleusercontent.com/-z2557Ec1ctY/T3R4x3QA2hI/AAAAAAAAAIk/9-GzPL1lTWE/s1024/sample_image_29.jpg",
            "http://lh5.googleusercontent.com/-LaKXAn4Kr1c/T3R4yc5b4lI/AAAAAAAAAIY/fMgcOVQfmD0/s1024/sample_image_30.jpg",
            "http://lh4.googleusercontent.com/-F9LRToJoQdo/T3R4yrLtyQI/AAAAAAAAAIg/ri9uUCWuRmo/s1024/sample_image_31.jpg",
            "http://lh4.googleusercontent.com/-6X-xBwP-QpI/T3R4zGVboII/AAAAAAAAAIs/zYH4PjjngY0/s1024/sample_image_32.jpg",
            "http://lh5.googleusercontent.com/-VdLRjbW4LAs/T3R4zXu3gUI/AAAAAAAAAIw/9aFp9t7mCPg/s1024/sample_image_33.jpg",
            "http://lh6.googleusercontent.com/-gL6R17_fDJU/T3R4zpIXGjI/AAAAAAAAAI8/Q2Vjx-L9X20/s1024/sample_image_34.jpg",
            "http://lh3.googleusercontent.com/-1fGH4YJXEzo/T3R40Y1B7KI/AAAAAAAAAJE/MnTsa77g-nk/s1024/sample_image_35.jpg",
            "http://lh4.googleusercontent.com/-Ql0jHSrea-A/T3R403mUfFI/AAAAAAAAAJM/qzI4SkcH9tY/s1024/sample_image_36.jpg",
            "http://lh5.googleusercontent.com/-BL5FIBR_tzI/T3R41DA0AKI/AAAAAAAAAJk/GZfeeb-SLM0/s1024/sample_image_37.jpg",
            "http://lh4.googleusercontent.com/-wF2Vc9YDutw/T3R41fR2BCI/AAAAAAAAAJc/JdU1sHdMRAk/s1024/sample_image_38.jpg",
            "http://lh6.googleusercontent.com/-ZWHiPehwjTI/T3R41zuaKCI/AAAAAAAAAJg/hR3QJ1v3REg/s1024/sample_image_39.jpg"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_info_list);
        // initViews must run first because it assigns navigationView, which the lines below
        // dereference.
        initViews();
        // A missing extra gives null, and calling equals on the literal below handles that by
        // taking the else branch.
        String merchantsType = getIntent().getStringExtra("merchantsType");

        // The operation button starts hidden and is shown again only in the else branch, so it is
        // visible for every type other than "otherMerchants", null included.
        navigationView.getOperationBtn().setVisibility(View.GONE);
        Logger.logDebug("merchant type is : " + merchantsType);
        if ("otherMerchants".equals(merchantsType)) {
            navigationView.getNavigationTitleTxt().setText("其它门店");
        } else {
            navigationView.getNavigationTitleTxt().setText("周边商户");
            navigationView.getOperationBtn().setVisibility(View.VISIBLE);
        }
        Logger.logError("navigation view is : " + navigationView);
    }

    private void initViews() {
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        listView = (ListView) findViewById(R.id.merchantsListView);
        // The footer is added before setAdapter because ListView on older platform versions throws
        // if a footer is added after an adapter is set. It sits after the last data row.
        listView.addFooterView(moreItemView);

        // A transparent cache color hint keeps rows from drawing a solid background while the list
        // scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(itemClickListener);

        List<MerchantItemVO> adapterData = new ArrayList<MerchantItemVO>();

        // For example, index 3 yields the name "商户 3" and the address "武林路3号". Distance and score
        // are the same fixed strings on every row.
        for (int index = 0; index < sampleImageUrls.length; index++) {
            MerchantItemVO item = new MerchantItemVO();
            item.setMerchantIcon(sampleImageUrls[index]);
            item.setName("商户 " + index);
            item.setAddr("武林路" + index + "号");
            item.setDistance("19.98");
            item.setScore("3");
            adapterData.add(item);
        }
        adapter = new MerchantAdapter(this, adapterData);
        listView.setAdapter(adapter);
        // Passing this as the scroll listener means the base class implements
        // AbsListView.OnScrollListener, and onScrollStateChanged below is one of its callbacks.
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // adapter.getCount() counts merchant rows only, not the footer, so with 39 rows the check
        // passes when lastVisibleItem is 39. It is evaluated on every scroll state change, whether
        // or not scrolling has stopped.
        if (lastVisibleItem == adapter.getCount()) {
            loadMoreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty override of the base class's paging hook, so no rows are requested or appended for
     * this list.
     */
    @Override
    protected void loadMore() {
    }
}
