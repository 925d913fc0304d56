/*
 * Records a mission start, completion or failure as event type G6. The constructor reads the
 * account's id, level and game server along with the other values, and putParams writes them out
 * as named parameters, with the status as its numeric code and the duration in whole seconds.
 */
package com.tendcloud.tenddata.event;

import com.tendcloud.tenddata.TDGAAccount;

/**
 * 副本事件
 */
public final class MissionEvent extends Event {
	public enum Status {
		/** 开始 */
		START(1),
		/** 完成 */
		COMPLETED(2),
		/** 失败 */
		FAILED(3);

		/**
		 * Sent as the status parameter: 1, 2 or 3.
		 */
		private final int code;

		Status(final int code) {
			this.code = code;
		}
	}

	private String sessionId;
	private String userId;
	private int level;
	private String gameServer;
	private String mission;
	private String cause;
	private Status status;
	private long timeConsumingMs;

	public MissionEvent(final String sessionId, final TDGAAccount account, final String mission, final String cause,
			final long timeConsumingMs, final Status status) {
		super("G6");
		this.sessionId = sessionId;
		// Account values are read once, here, and the account must not be null.
		this.userId = account.getAccountId();
		this.level = account.getLevel();
		this.gameServer = account.getGameServer();
		this.mission = mission;
		this.cause = cause;
		this.status = status;
		this.timeConsumingMs = timeConsumingMs;
	}

	@Override
	final protected void putParams() {
		// Integer division truncates, so 2999 ms is sent as 2.
		this.put("gameSessionID", this.sessionId).put("userID", this.userId).put("level", this.level)
				.put("gameServer", this.gameServer).put("mission", this.mission).put("cause", this.cause)
				.put("status", this.status.code).put("timeConsuming", this.timeConsumingMs / 1000L);
	}
}
