/*
 * Stand-in for Google Analytics' transaction (the SDK is not rebuilt here). ax keeps the order id,
 * total, affiliation, tax, shipping, currency and its items; ax.a builds it, ax.b is an item and
 * ax.b.a builds one. Amounts are in micros.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public final class ax {
	public final String orderId;
	public final long totalMicros;
	public final String affiliation;
	public final Long taxMicros;
	public final Long shippingMicros;
	public final String currencyCode;
	public final List<b> items = new ArrayList<b>();

	private ax(a builder) {
		orderId = builder.orderId;
		totalMicros = builder.totalMicros;
		affiliation = builder.affiliation;
		taxMicros = builder.taxMicros;
		shippingMicros = builder.shippingMicros;
		currencyCode = builder.currencyCode;
	}

	public void a(b item) {
		items.add(item);
	}

	public static final class a {
		private final String orderId;
		private final long totalMicros;
		private String affiliation;
		private Long taxMicros;
		private Long shippingMicros;
		private String currencyCode;

		public a(String orderId, long totalMicros) {
			this.orderId = orderId;
			this.totalMicros = totalMicros;
		}

		public a a(String affiliation) {
			this.affiliation = affiliation;
			return this;
		}

		// The total carries no tax.
		public a a() {
			this.taxMicros = 0L;
			return this;
		}

		// Nothing was paid for shipping.
		public a b() {
			this.shippingMicros = 0L;
			return this;
		}

		public a b(String currencyCode) {
			this.currencyCode = currencyCode;
			return this;
		}

		public ax c() {
			return new ax(this);
		}
	}

	public static final class b {
		public final String sku;
		public final String name;
		public final long priceMicros;
		public final String category;

		private b(a builder) {
			sku = builder.sku;
			name = builder.name;
			priceMicros = builder.priceMicros;
			category = builder.category;
		}

		public static final class a {
			private final String sku;
			private final String name;
			private final long priceMicros;
			private String category;

			public a(String sku, String name, long priceMicros) {
				this.sku = sku;
				this.name = name;
				this.priceMicros = priceMicros;
			}

			public a a(String category) {
				this.category = category;
				return this;
			}

			public b a() {
				return new b(this);
			}
		}
	}
}
