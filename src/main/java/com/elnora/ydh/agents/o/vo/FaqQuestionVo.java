/*
 * Adds client-side views over a FAQ question tree. Each question carries an array of answers and
 * an array of child questions, and the methods here derive read and reply state from them, flatten
 * the tree into a chat-ordered list, and push a read flag down through it. A question counts as
 * read only when its integer isRead is 1. getQuestionAndAnswers tags each entry in place as SEND
 * for questions and RECEIVE for answers, and that tag and chatType are kept out of JSON. The
 * recursive methods walk children and answers depth-first and change every node they visit.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.FaqQuestionSo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;

import java.util.ArrayList;

/**
 * FAQ Question
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class FaqQuestionVo extends FaqQuestionSo {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    private ChatDirectionType chatDirectionType;

    @JsonIgnore
    private ChatType chatType=ChatType.NORMAL;
    /**
     * Resolved when the satisfy count is greater than 0
     * @return
     */
    @JsonIgnore
    public boolean isFixed(){
        // Any count of 1 or more counts as resolved, and 0 or below does not.
        return getSatisfyCount() > 0 ?true:false;
    }

    /**
     * Is there an answer?
     * @return
     */
    @JsonIgnore
    public boolean isHaveReply(){
        FaqQuestionVo[] answers = getAnswers();
        // A null answers array and an empty one both give false.
        return (answers != null && answers.length > 0)?true:false;
    }

    /**
     * Whether the latest answer is unread
     * @return
     */
    @JsonIgnore
    public boolean isNewReply(){

        // The child questions take priority: the newest child that has any answers decides, and
        // the node's own answers are only a fallback.
        FaqQuestionVo[] children = getChildren();

        if(children!=null && children.length>0){
            int length=children.length;
            // The scan runs from the last child backward and skips children without answers. With
            // children [A with its last answer read, B with no answers], B is skipped and A's read
            // answer gives false.
            for(int i=length-1;i>=0;i--){
                FaqQuestionVo vo=children[i];
                FaqQuestionVo[] answers1=vo.getAnswers();
                if(answers1!=null && answers1.length>0){
                    // Only the last answer of the chosen child is checked, so earlier unread
                    // answers in that child are ignored.
                    return answers1[answers1.length-1].getIsReadBoolean()?false:true;
                }
            }
        }

        //Deal with the problem is its own answer
        FaqQuestionVo[] answers = getAnswers();
        if(answers != null && answers.length > 0){
            return answers[answers.length-1].getIsReadBoolean()?false:true;
        }

        // False when neither the children nor this node have any answer.
        return false;
    }

    /**
     * Whether the question is still waiting for a reply
     * @return
     */
    @JsonIgnore
    public boolean isRepling() {
        FaqQuestionVo[] children = getChildren();
        // Only the last child is checked, so an unanswered earlier child does not count as
        // pending.
        if(children!=null && children.length>0){
            //The last child question decides whether a reply is pending
            return children[children.length-1].isHaveReply()?false:true;
        }else{
            //Deal with the problem is its own answer
            return isHaveReply()?false:true;
        }
    }

    @JsonIgnore
    public boolean getIsReadBoolean(){
        Integer isRead=getIsRead();
        // A null isRead or any value other than 1 is treated as unread.
        return (isRead!=null && 1==isRead)?true:false;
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
    public CharSequence getCreateTimeString(){
        // Formats the creation time through AppHelper's own helper; the exact format is whatever
        // that helper produces.
        return AppHelper.getDateFormatString13(getCreateTime());
    }
    /**
     * Year and month of the creation time
     * @return
     */
    @JsonIgnore
    public CharSequence getCreaterYearMonth(){
        return AppHelper.getDateFormatString11(getCreateTime());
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
     * Get this question with its answers and those of its children
     * @return
     */
    @JsonIgnore
    public ArrayList<FaqQuestionVo> getQuestionAndAnswers(){
        // Order is depth-first: this node, then its answers, then each child with its own answers.
        // Q with answers a1 and a2 and child C with answer c1 gives [Q, a1, a2, C, c1]. Answers'
        // own children are not visited.
        ArrayList<FaqQuestionVo> faqQuestionVoList = new ArrayList<FaqQuestionVo>();
        //Set problem type
        setChatDirectionType(ChatDirectionType.SEND);
        faqQuestionVoList.add(this);
        //Own answer
        FaqQuestionVo[] answers = getAnswers();

        if(answers!=null && answers.length>0){
            for(FaqQuestionVo item:answers){
                //Set response type
                item.setChatDirectionType(ChatDirectionType.RECEIVE);
                faqQuestionVoList.add(item);
            }
        }

        FaqQuestionVo[] children1=getChildren();
        if(children1!=null && children1.length>0){
            for(FaqQuestionVo item:children1){
                // Recursing tags each child as SEND and its answers as RECEIVE as well.
                faqQuestionVoList.addAll(item.getQuestionAndAnswers());
            }
        }
        return faqQuestionVoList;
    }

    @JsonIgnore
    public void setIsReadHierarchy( boolean isRead){
        // Writes 1 for true and 0 for false, the same encoding getIsReadBoolean reads back.
        setIsRead(isRead?1:0);

        setIsReadHierarchyBatch(getChildren(),isRead);

        setIsReadHierarchyBatch(getAnswers(), isRead);
    }

    /**
     * Ignores the value
     * @param sendTo
     */
    @JsonIgnore
    public void setSendTo(int sendTo) {
    }

    /**
     * Recursion depth follows the depth of the tree, and every child and answer at every level
     * gets the same flag.
     */
    public static void setIsReadHierarchyBatch(FaqQuestionVo[] faqQuestoinVos,boolean isRead){
        // A null or empty array ends that branch, which stops the recursion at the leaves.
        if(CollectionUtils.isEmpty(faqQuestoinVos)){
            return ;
        }
        for(FaqQuestionVo item:faqQuestoinVos){
            item.setIsRead(isRead?1:0);

            setIsReadHierarchyBatch(item.getChildren(), isRead);

            setIsReadHierarchyBatch(item.getAnswers(), isRead);
        }
    }

}
