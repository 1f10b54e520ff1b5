/*
 * Holds eight strings (account, number, public unit and its data, city and city value, subject
 * type value and show amount) with plain accessors and no JSON annotations, so no response key
 * fills it. It does not extend ResponseVO, and because it implements Serializable with only String
 * fields, the whole object goes through Java serialization.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

public class PayFormVO implements Serializable {

    private String account;

    private String number;

    private String publicUnit;

    private String city;

    private String publicUnitData;
    
    /**
     * cityValue and showAmount reuse CityVO's field names and publicUnit echoes PublicUnitVO, but
     * nothing here copies values between them.
     */
    private String cityValue;

    private String subjectTypeValue;

    private String showAmount;
    
    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public String getSubjectTypeValue() {
        return subjectTypeValue;
    }

    public void setSubjectTypeValue(String subjectTypeValue) {
        this.subjectTypeValue = subjectTypeValue;
    }

    public String getCityValue() {
        return cityValue;
    }

    public void setCityValue(String cityValue) {
        this.cityValue = cityValue;
    }

    public String getPublicUnitData() {
        return publicUnitData;
    }

    public void setPublicUnitData(String publicUnitData) {
        this.publicUnitData = publicUnitData;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPublicUnit() {
        return publicUnit;
    }

    public void setPublicUnit(String publicUnit) {
        this.publicUnit = publicUnit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

}
