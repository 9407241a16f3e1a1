/*
 * Plain mutable holder for three int values, peaNumber, personCount and totalAmount; each starts
 * at 0, the setters accept any int, and nothing ties totalAmount to the other two.
 */
package com.valvivio.video.bean.guess;

/**
 * description：竞猜参与
 */
public class GuessAssetsEntity {
    private int peaNumber;
    private int personCount;
    private int totalAmount;

    public int getPeaNumber() {
        return peaNumber;
    }

    public int getPersonCount() {
        return personCount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setPeaNumber(int peaNumber) {
        this.peaNumber = peaNumber;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
