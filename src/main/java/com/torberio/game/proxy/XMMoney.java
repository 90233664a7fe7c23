/*
 * Wraps a BigDecimal count of fen, built only through createFromRMBFen, and gives it back either
 * unchanged or in yuan.
 */
package com.torberio.game.proxy;

import java.math.BigDecimal;

/**
 * An amount of RMB, kept in fen (1 yuan = 100 fen).
 */
public class XMMoney {

	private static final BigDecimal FEN_PER_YUAN = new BigDecimal(100);

	private final BigDecimal fen;

	private XMMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static XMMoney createFromRMBFen(BigDecimal fen) {
		return new XMMoney(fen);
	}

	public BigDecimal valueOfRMBFen() {
		return fen;
	}

	public BigDecimal valueOfRMBYuan() {
		// Dividing by 100 always terminates, so divide without a scale never throws. For example,
		// 600 fen gives 6 and 1 fen gives 0.01.
		return fen.divide(FEN_PER_YUAN);
	}
}
