/*
 * Holds one entry keyed by PREFERID, with merchant name, score, summary, title and title icon,
 * each a string under an upper-case JSON key. It does not extend ResponseVO, so it carries no
 * response code or version, and Java serialization covers every field.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PreferMerchantVO implements Serializable {

    private static final long serialVersionUID = 365217707603943593L;

    private String            preferId;
    private String            merchantName;
    private String            score;
    private String            summary;
    private String            titleIcon;
    private String            title;

    @JsonProperty("PREFERID")
    public String getPreferId() {
        return preferId;
    }

    @JsonSetter("PREFERID")
    public void setPreferId(String preferId) {
        this.preferId = preferId;
    }

    /**
     * The field merchantName maps to the shorter key MERCHNAME, so JSON using MERCHANTNAME would
     * not fill it.
     */
    @JsonProperty("MERCHNAME")
    public String getMerchantName() {
        return merchantName;
    }

    @JsonSetter("MERCHNAME")
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    @JsonProperty("TITLEICON")
    public String getTitleIcon() {
        return titleIcon;
    }

    @JsonProperty("TITLEICON")
    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    @JsonProperty("TITLE")
    public String getTitle() {
        return title;
    }

    @JsonProperty("TITLE")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("SCORE")
    public String getScore() {
        return score;
    }

    @JsonSetter("SCORE")
    public void setScore(String score) {
        this.score = score;
    }

    @JsonProperty("SUMMARY")
    public String getSummary() {
        return summary;
    }

    @JsonSetter("SUMMARY")
    public void setSummary(String summary) {
        this.summary = summary;
    }

}
