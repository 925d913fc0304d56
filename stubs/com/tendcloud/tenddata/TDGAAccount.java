/*
 * Stand-in for the TalkingData SDK's account (the SDK is not part of this project). setAccount and
 * each setter record an AccountEvent; until setAccount, events use an anonymous account.
 */
package com.tendcloud.tenddata;

import com.tendcloud.tenddata.event.AccountEvent;
import com.tendcloud.tenddata.event.DataSender;
import com.tendcloud.tenddata.event.PrefStore;
import com.tendcloud.tenddata.event.SessionState;

public class TDGAAccount {
    public enum AccountType {
        ANONYMOUS(0), REGISTERED(1), SINA_WEIBO(2), QQ(3), QQ_WEIBO(4), ND91(5),
        TYPE1(11), TYPE2(12), TYPE3(13), TYPE4(14), TYPE5(15),
        TYPE6(16), TYPE7(17), TYPE8(18), TYPE9(19), TYPE10(20);

        private final int index;

        AccountType(int index) {
            this.index = index;
        }

        public int index() {
            return index;
        }
    }

    public enum Gender {
        UNKNOW(0), MALE(1), FEMALE(2);

        private final int index;

        Gender(int index) {
            this.index = index;
        }

        public int index() {
            return index;
        }
    }

    private static TDGAAccount current;

    private final String accountId;
    private String accountName;
    private AccountType accountType = AccountType.ANONYMOUS;
    private Gender gender = Gender.UNKNOW;
    private int level;
    private int age;
    private String gameServer;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    /** The account the events carry. */
    static TDGAAccount current() {
        return current != null ? current : new TDGAAccount("");
    }

    public static TDGAAccount setAccount(String accountId) {
        current = new TDGAAccount(accountId);
        // The game server is kept per account.
        current.gameServer = PrefStore.getAccountGame(accountId);
        PrefStore.setAccountId(accountId);
        current.record();
        return current;
    }

    private void record() {
        DataSender.store(new AccountEvent(SessionState.activeSessionId, this));
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
        record();
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
        record();
    }

    public void setAge(int age) {
        this.age = age;
        record();
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        PrefStore.setAccountGame(accountId, gameServer);
        record();
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        record();
    }

    public void setLevel(int level) {
        this.level = level;
        record();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public Gender getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getAge() {
        return age;
    }

    public String getGameServer() {
        return gameServer;
    }
}
