/*
 * Pairs a status code with an Intro of title and content. InvestorPresenter builds it with status
 * 1 only when the rank reply has an "intro" member; otherwise the view receives null.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

/**
 * The text explaining the investor rank; status 1 is success.
 */
public class InvestorIntroResponse {
    private final int status;
    private final Intro data;

    public InvestorIntroResponse(int status, Intro data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public Intro getData() {
        return data;
    }

    public static class Intro {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
