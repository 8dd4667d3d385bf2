/*
 * Feedback submission body with a type, the content, a telephone and three values pic1, pic2 and
 * pic3. An instance is built empty and filled by setters, or filled all at once by the
 * six-argument constructor.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class SubmitSuggestInfoParam implements Serializable {
    public String type;
    public String content;
    public String telephone;
    public String pic1;
    public String pic2;
    public String pic3;

    /**
     * Leaves every field null, ready to be filled through the setters.
     */
    public SubmitSuggestInfoParam() {
    }

    /**
     * All six parameters are Strings, so swapping two arguments compiles silently. The order is
     * type, content, telephone, pic1, pic2, pic3.
     */
    public SubmitSuggestInfoParam(String type, String content, String telephone, String pic1, String pic2, String pic3) {
        this.type = type;
        this.content = content;
        this.telephone = telephone;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }
}
