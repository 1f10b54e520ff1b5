/*
 * Holds one merchant's detail response: head-store and branch IDs, logo, branch name, description,
 * address, type, score, phone, business-district name and discount text, each a string under an
 * upper-case JSON key. ResponseVO adds the response code, content and version. Java serialization
 * covers only the fields declared here, because that parent is not Serializable.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MerchantDetailVO extends ResponseVO implements Serializable {

    /**
     * A fixed UID keeps stored instances readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -9117912011376351330L;
    /**
     * MERCHHEADID and MERCHANTID fill two separate fields, and nothing here checks that they
     * agree.
     */
    private String            merchHeadId;
    private String            merchantId;
    private String            merchantIcon;
    private String            name;
    private String            desc;
    private String            addr;
    /**
     * The merchant type is an opaque string, and no set of allowed values is enforced.
     */
    private String            merchantType;
    /**
     * The score arrives and stays as text, so comparing or averaging scores needs numeric parsing
     * first, which can throw on malformed text.
     */
    private String            score;
    /**
     * Uses the same BUSINESSNAME key as AreaVO.
     */
    private String            businessName;
    /**
     * The phone number is kept verbatim, with no format check.
     */
    private String            tel;
    // 折扣信息
    private String            countName;

    /**
     * The field countName maps to MERCH_DISCOUNTNAME, the only key here with an underscore;
     * renaming the field leaves the wire format unchanged because the annotations carry the key.
     */
    @JsonProperty("MERCH_DISCOUNTNAME")
    public String getCountName() {
        return countName;
    }

    @JsonSetter("MERCH_DISCOUNTNAME")
    public void setCountName(String countName) {
        this.countName = countName;
    }

    /**
     * 商家总店id
     */
    @JsonProperty("MERCHHEADID")
    public String getMerchHeadId() {
        return merchHeadId;
    }

    /**
     * @param merchHeadId
     *            The merchHeadId to set.
     */
    @JsonSetter("MERCHHEADID")
    public void setMerchHeadId(String merchHeadId) {
        // Setters assign without trimming or null checks, and an absent key leaves the field null.
        this.merchHeadId = merchHeadId;
    }

    /**
     * 商家ID
     */
    @JsonProperty("MERCHANTID")
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * @param merchantId
     *            The merchantId to set.
     */
    @JsonSetter("MERCHANTID")
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * 商家LOGO
     */
    @JsonProperty("MERCHANTICON")
    public String getMerchantIcon() {
        return merchantIcon;
    }

    /**
     * @param merchantIcon
     *            The merchantIcon to set.
     */
    @JsonSetter("MERCHANTICON")
    public void setMerchantIcon(String merchantIcon) {
        this.merchantIcon = merchantIcon;
    }

    /**
     * 商家分店名称
     */
    @JsonProperty("NAME")
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    @JsonSetter("NAME")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 商家描述
     */
    @JsonProperty("DESC")
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc
     *            The desc to set.
     */
    @JsonSetter("DESC")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 商家地址
     */
    @JsonProperty("ADDR")
    public String getAddr() {
        return addr;
    }

    /**
     * @param addr
     *            The addr to set.
     */
    @JsonSetter("ADDR")
    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * 商家类型
     */
    @JsonProperty("MERCHANTTYPE")
    public String getMerchantType() {
        return merchantType;
    }

    /**
     * @param merchantType
     *            The merchantType to set.
     */
    @JsonSetter("MERCHANTTYPE")
    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * 商家评分
     */
    @JsonProperty("SCORE")
    public String getScore() {
        return score;
    }

    /**
     * @param score
     *            The score to set.
     */
    @JsonSetter("SCORE")
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * 商家电话
     */
    @JsonProperty("TEL")
    public String getTel() {
        return tel;
    }

    /**
     * @param tel
     *            The tel to set.
     */
    @JsonSetter("TEL")
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * 商圈名称
     */
    @JsonProperty("BUSINESSNAME")
    public String getBusinessName() {
        return businessName;
    }

    /**
     * @param businessName
     *            The businessName to set.
     */
    @JsonSetter("BUSINESSNAME")
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

}
