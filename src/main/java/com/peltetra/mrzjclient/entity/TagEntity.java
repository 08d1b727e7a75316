/*
 * Holds two lists of SatisfyEntity tags, one satisfied and one unsatisfied, matching the sample in
 * the comment above them, where each tag carries an id and a name. Both lists stay null until set,
 * and each getter returns the stored list itself.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

public class TagEntity {

    /**
     * {
     * "satisfied": [{
     * "id": 2,
     * "name": "先生们很爱生意上的称呼"
     * }],
     * "unsatisfied": [{
     * "id": 3,
     * "name": "先生用愤怒回应了你的愤"
     * }]
     * }
     */

    private List<SatisfyEntity> satisfied;
    private List<SatisfyEntity> unsatisfied;

    public List<SatisfyEntity> getSatisfied() {
        return satisfied;
    }

    public void setSatisfied(List<SatisfyEntity> satisfied) {
        this.satisfied = satisfied;
    }

    public List<SatisfyEntity> getUnsatisfied() {
        return unsatisfied;
    }

    public void setUnsatisfied(List<SatisfyEntity> unsatisfied) {
        this.unsatisfied = unsatisfied;
    }

    @Override
    public String toString() {
        return "TagEntity{" +
                "satisfied=" + satisfied +
                ", unsatisfied=" + unsatisfied +
                '}';
    }
}
