/*
 * Pairs an AdminReply (first) with a FeedbackDetail (second); equality is by identity, because
 * equals is not overridden.
 */
package app.model;

public final class ReaderPair {
    public final AdminReply first;
    public final FeedbackDetail second;

    public ReaderPair(AdminReply adminReply, FeedbackDetail feedbackDetail) {
        this.first = adminReply;
        this.second = feedbackDetail;
    }
}
