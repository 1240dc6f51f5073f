/*
 * Models one retailer question thread: the question itself, its answers and its follow-up child
 * questions, each of the same type. The status checks look at the last child or the last answer to
 * decide whether a thread awaits a reply or holds unread replies. getQuestionAndAnswers flattens
 * the tree into a chat list and marks each entry's direction. setIsReadHierarchy pushes one read
 * flag down through every child and answer.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionVo extends RetailerFaqQuestionSo {

    private static final long serialVersionUID = 1L;

    /**
     * Display-only state, kept out of JSON. chatType starts as NORMAL. chatDirectionType stays
     * null until getQuestionAndAnswers assigns it.
     */
    @JsonIgnore
    private ChatType chatType = ChatType.NORMAL;

    @JsonIgnore
    private ChatDirectionType chatDirectionType;

    /**
     * A thread counts as fixed only when the satisfy count is above zero.
     */
    @JsonIgnore
    public boolean isFixed() {
        return getSatisfyCount() > 0;
    }

    /**
     * 最后一个问题还没有回复时，处于等待回复状态
     */
    @JsonIgnore
    public boolean isRepling() {
        boolean isRepling;
        RetailerFaqQuestionVo[] child = getChildren();

        // When follow-ups exist, only the last child decides the result, and the question's own
        // answers are ignored. Without children, the question's own answers decide.
        if (child != null && child.length > 0) {
            RetailerFaqQuestionVo lastChild = child[child.length - 1];
            final boolean haveReply = lastChild.isHaveReply();

            isRepling = !haveReply;

        } else {
            final boolean haveReply = isHaveReply();
            isRepling = !haveReply;
        }
        return isRepling;
    }

    @JsonIgnore
    public boolean isHaveReply() {
        RetailerFaqQuestionVo[] answers = getAnswers();
        return answers != null && answers.length > 0;
    }

    /**
     * 判断这个RetailerFAQ的回复是不是来自零售商
     */
    @JsonIgnore
    public boolean isNewRetailerReply() {
        // Returns true only when children exist and the last child has no answers. A thread with
        // no children always gives false.
        boolean isNewRetailerReply = false;
        RetailerFaqQuestionVo[] child = getChildren();

        if (child != null && child.length > 0) {
            RetailerFaqQuestionVo lastChild = child[child.length - 1];
            final RetailerFaqQuestionVo[] lastChildAnsers = lastChild.getAnswers();
            final boolean haveReply = lastChildAnsers == null || lastChildAnsers.length == 0;
            isNewRetailerReply = haveReply;
        }
        return isNewRetailerReply;
    }

    /**
     * 最近的一条回复是否未读
     */
    @JsonIgnore
    public boolean isNewReply() {
        boolean isNewReply = false;
        RetailerFaqQuestionVo[] child = getChildren();
        // 如果当前分支有child
        if (child != null && child.length > 0) {
            // Scans the children from newest to oldest. The first child that has answers decides
            // the result from the read flag of its last answer, and the method returns at once.
            // Example: children [A with a read answer, B with none] skips B, finds A and returns
            // false.
            for (int i = child.length - 1; i >= 0; i--) {
                RetailerFaqQuestionVo abandonChild = child[i];
                RetailerFaqQuestionVo[] childHaveAnsers = abandonChild.getAnswers();
                if (childHaveAnsers != null && childHaveAnsers.length > 0) {
                    boolean childRead = childHaveAnsers[childHaveAnsers.length - 1].getIsReadBoolean();
                    isNewReply = !childRead;
                    return isNewReply;
                }

            }
        }

        // 如果当前分支有回复
        RetailerFaqQuestionVo[] answers = getAnswers();
        // This is reached only when no child has answers. The question's own last answer then
        // decides, and no answers leaves the result false.
        if (answers != null && answers.length > 0) {
            final boolean isRead = answers[answers.length - 1].getIsReadBoolean();
            isNewReply = !isRead;
        }

        return isNewReply;
    }

    @JsonIgnore
    public boolean getIsReadBoolean() {
        // Only the value 1 counts as read. null, 0 and any other value give false.
        Integer isRead = super.getIsRead();// 1 已读 0 未读
        return isRead != null && 1 == isRead;
    }

    @JsonIgnore
    public CharSequence getCreateTimeString() {
        return AppHelper.getDateFormatString13(super.getCreateTime());
    }

    @JsonIgnore
    public CharSequence getCreaterYearMonth() {
        return AppHelper.getDateFormatString11(super.getCreateTime());
    }

    @JsonIgnore
    public ChatType getChatType() {
        return chatType;
    }

    @JsonIgnore
    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    @JsonIgnore
    public ChatDirectionType getChatDirectionType() {
        return chatDirectionType;
    }

    @JsonIgnore
    public void setChatDirectionType(ChatDirectionType chatDirectionType) {
        this.chatDirectionType = chatDirectionType;
    }

    /**
     * 把问题与回复，以及回复的回复递归添加到列表，用于聊天展示
     */
    @JsonIgnore
    public ArrayList<RetailerFaqQuestionVo> getQuestionAndAnswers() {
        // Builds a pre-order list: the question, then its direct answers, then each child's own
        // list in order. Example: Q with answers [a1] and child C with answers [a2] gives [Q, a1,
        // C, a2]. Answers of answers are not walked.
        ArrayList<RetailerFaqQuestionVo> faqQuestionVoList = new ArrayList<RetailerFaqQuestionVo>();
        // The objects themselves are changed, so a later call reassigns the same directions. A
        // child question is marked RECEIVE again when it recurses.
        this.setChatDirectionType(ChatDirectionType.RECEIVE);// 问题默认在左边
        faqQuestionVoList.add(this);
        // 把问题和答案放在同一个列表中，然后放在页面中显示。
        RetailerFaqQuestionVo[] answers = this.getAnswers();
        if (answers != null && answers.length > 0) {
            for (RetailerFaqQuestionVo item : answers) {
                item.setChatDirectionType(ChatDirectionType.SEND);// 答案默认在右边
                faqQuestionVoList.add(item);
            }
        }

        RetailerFaqQuestionVo[] questionChildren = this.getChildren();
        if (questionChildren != null && questionChildren.length > 0) {
            for (RetailerFaqQuestionVo item : questionChildren) {
                faqQuestionVoList.addAll(item.getQuestionAndAnswers());
            }
        }

        return faqQuestionVoList;
    }

    @JsonIgnore
    public void setIsReadHierarchy(boolean isRead) {
        // Marks this question, then recurses into its children and answers, so every node below
        // takes the same flag (1 for read, 0 for unread).
        super.setIsRead(isRead ? 1 : 0);
        setIsReadHierarchyBatch(getChildren(), isRead);
        setIsReadHierarchyBatch(getAnswers(), isRead);
    }

    public static void setIsReadHierarchyBatch(RetailerFaqQuestionVo[] RetailerFaqQuestions, boolean isRead) {
        // A null or empty array, as judged by CollectionUtils.isEmpty, ends that branch of the
        // recursion.
        if (!CollectionUtils.isEmpty(RetailerFaqQuestions)) {
            for (RetailerFaqQuestionVo item : RetailerFaqQuestions) {
                item.setIsRead(isRead ? 1 : 0);
                setIsReadHierarchyBatch(item.getChildren(), isRead);
                setIsReadHierarchyBatch(item.getAnswers(), isRead);
            }
        }
    }
}
