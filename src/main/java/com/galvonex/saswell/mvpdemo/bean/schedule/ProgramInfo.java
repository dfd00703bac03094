/*
 * Holds a week's schedule as seven lists of Program entries, one list per day. It is Serializable,
 * so a whole week can travel in an intent extra. Each getter returns the stored list itself, not a
 * copy, so edits made through it change this object; each setter keeps the list it is given.
 */
package com.galvonex.saswell.mvpdemo.bean.schedule;

import java.io.Serializable;
import java.util.List;

/**
 * The week's schedule as DeviceInfo's TProgramBean holds it, with one entry type for all seven
 * days: program_1 is Monday through program_7 Sunday.
 */
public class ProgramInfo implements Serializable {
    /**
     * Each list keeps its entries in the order they were set. A day that was never set stays null
     * rather than empty.
     */
    private List<Program> program_1;
    private List<Program> program_2;
    private List<Program> program_3;
    private List<Program> program_4;
    private List<Program> program_5;
    private List<Program> program_6;
    private List<Program> program_7;

    /**
     * Callers get the live list, so adding or removing entries here changes Monday's schedule
     * directly.
     */
    public List<Program> getProgram_1() {
        return program_1;
    }

    public void setProgram_1(List<Program> program_1) {
        this.program_1 = program_1;
    }

    public List<Program> getProgram_2() {
        return program_2;
    }

    public void setProgram_2(List<Program> program_2) {
        this.program_2 = program_2;
    }

    public List<Program> getProgram_3() {
        return program_3;
    }

    public void setProgram_3(List<Program> program_3) {
        this.program_3 = program_3;
    }

    public List<Program> getProgram_4() {
        return program_4;
    }

    public void setProgram_4(List<Program> program_4) {
        this.program_4 = program_4;
    }

    public List<Program> getProgram_5() {
        return program_5;
    }

    public void setProgram_5(List<Program> program_5) {
        this.program_5 = program_5;
    }

    public List<Program> getProgram_6() {
        return program_6;
    }

    public void setProgram_6(List<Program> program_6) {
        this.program_6 = program_6;
    }

    public List<Program> getProgram_7() {
        return program_7;
    }

    public void setProgram_7(List<Program> program_7) {
        this.program_7 = program_7;
    }
}
