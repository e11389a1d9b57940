/*
 * Data holder for one user record; it has a getter and setter for each property and the implicit
 * no-argument constructor, so Firebase's DataSnapshot.getValue(Users.class) can map a database
 * node onto it, as Spinandwin does to read the balance.
 */
package com.alvevia.earnmoney;

public class Users {
    private String Email, Pass, DisplayName, UserName, PhnNo, Rlink, gender, network;
    /**
     * The balance; getRs and setRs map it to the child key rs, the same key Spinandwin writes
     * under users/<uid>.
     */
    private double rs;
    private int claimtime;

    public double getRs() {
        return rs;
    }
    public void setRs(double rs) {
        this.rs = rs;
    }
    public String getRlink() {
        return Rlink;
    }
    public void setRlink(String rlink) {
        Rlink = rlink;
    }
    public String getEmail() {
        return Email;
    }
    public void setEmail(String email) {
        Email = email;
    }
    public String getPass() {
        return Pass;
    }
    public void setPass(String pass) {
        Pass = pass;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getPhnNo() {
        return PhnNo;
    }

    public void setPhnNo(String phnNo) {
        PhnNo = phnNo;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getClaimtime() {
        return claimtime;
    }

    public void setClaimtime(int claimtime) {
        this.claimtime = claimtime;
    }
}
