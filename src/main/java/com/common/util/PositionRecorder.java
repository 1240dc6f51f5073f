/*
 * Keeps a sliding window of the most recent integer positions and answers questions about the
 * newest one. addPosition appends and drops the oldest entry once the window is over capacity. The
 * direction checks compare the newest entry with the one before it, and the parity checks look
 * only at the newest entry.
 */
package com.common.util;

import com.quavanor.mobile.util.CollectionUtils;

import java.util.LinkedList;

public class PositionRecorder {
    /**
     * Only one entry is dropped per add, so lowering the capacity shrinks an already full list one
     * step at a time.
     */
    private int capacity = 10;
    private LinkedList<Integer> positions = new LinkedList<Integer>();

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void addPosition(int position){
        positions.add(position);
        if(positions.size() > capacity){
            positions.pollFirst();
        }
    }

    public void clear(){
        positions.clear();
    }

    public boolean isIncrease(){
        int size = positions.size();
        if(size == 0){
            return false;
        }

        // With only one recorded position, any value above zero counts as an increase.
        if(size == 1){
            Integer last = peekLast();
            if(last > 0){
                return true;
            }
        }

        // For example, positions [3, 5] give true; [5, 5] gives false.
        if(size > 1){
            Integer last = peekLast();
            Integer lastButOne = positions.get(size - 2);
            if(last > lastButOne){
                return true;
            }
        }

        return false;
    }

    public boolean isDecrease(){
        int size = positions.size();
        if(size == 0){
            return false;
        }

        // A single position never counts as a decrease.
        if(size > 1){
            Integer last = peekLast();
            Integer lastButOne = positions.get(size - 2);
            if(last < lastButOne){
                return true;
            }
        }

        return false;
    }

    public boolean hasPosition() {
        return !CollectionUtils.isEmpty(positions);
    }


    private Integer peekLast(){
        return positions.peekLast();
    }

    public boolean isLastPositionOddNumber(){
        if(hasPosition()){
            // Math.abs is needed because Java's remainder keeps the sign: -3 % 2 is -1, whose
            // absolute value 1 marks it odd.
            return (Math.abs(peekLast() % 2) == 1);
        }
        return false;
    }

    public boolean isLastPositionEvenNumber(){
        if(hasPosition()){
            return (Math.abs(peekLast() % 2) == 0);
        }
        return false;
    }
}
