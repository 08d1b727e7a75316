/*
 * Holds a member's picture URL, name, score and numeric id, with the setters grouped before the
 * getters and a toString that prints all four fields.
 */
package com.peltetra.mrzjclient.entity;

public class MemberEntity {

    private String headPicUrl;
    private String name;
    /**
     * The score is kept as a String, so it is not checked or converted here and may carry any
     * text.
     */
    private String score;
    /**
     * An int that reads 0 when never set.
     */
    private int memberId;

    @Override
    public String toString() {
        return "MemberEntity{" +
                "headPicUrl='" + headPicUrl + '\'' +
                ", name='" + name + '\'' +
                ", score='" + score + '\'' +
                ", memberId=" + memberId +
                '}';
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public int getMemberId() {
        return memberId;
    }
}
