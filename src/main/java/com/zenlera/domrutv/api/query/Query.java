package com.zenlera.domrutv.api.query;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One server call of the Volley stack: the request id, the Volley method, the full url (base,
 * path segments and url parameters), the body parameters and the cache lifetime in seconds
 * (0: not cached).
 */
public class Query {
    public final int id;
    public final int method;
    public final String url;
    public final Map<String, String> params;
    public final int ttl;

    private Query(QueryBuilder builder) {
        id = builder.id;
        method = builder.method;
        ttl = builder.ttl;
        params = builder.params;
        StringBuilder sb = new StringBuilder(builder.url == null ? "" : builder.url);
        for (String segment : builder.path) {
            boolean endsWithSlash = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean startsWithSlash = segment.startsWith("/");
            if (endsWithSlash && startsWithSlash) {
                sb.append(segment.substring(1));
            } else if (endsWithSlash || startsWithSlash || sb.length() == 0) {
                sb.append(segment);
            } else {
                sb.append('/').append(segment);
            }
        }
        if (!builder.urlParams.isEmpty()) {
            sb.append('?').append(TextUtils.join("&", builder.urlParams));
        }
        url = sb.toString();
    }

    public static class QueryBuilder {
        private String url;
        private final List<String> path = new ArrayList<>();
        private final List<String> urlParams = new ArrayList<>();
        private final Map<String, String> params = new HashMap<>();
        private int id;
        private int method;
        private int ttl;

        public QueryBuilder url(String url) {
            this.url = url;
            return this;
        }

        public QueryBuilder path(Object segment) {
            path.add(String.valueOf(segment));
            return this;
        }

        public QueryBuilder enums(long... values) {
            List<Long> list = new ArrayList<>();
            for (long value : values) {
                list.add(value);
            }
            return enums(list);
        }

        public QueryBuilder enums(List<Long> values) {
            return path(TextUtils.join(",", values));
        }

        public QueryBuilder id(int id) {
            this.id = id;
            return this;
        }

        public QueryBuilder method(int method) {
            this.method = method;
            return this;
        }

        public QueryBuilder ttl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public QueryBuilder urlParam(String name, Object value) {
            urlParams.add(Uri.encode(name) + "=" + Uri.encode(String.valueOf(value), ","));
            return this;
        }

        public QueryBuilder appendUrlParam(String param) {
            if (!TextUtils.isEmpty(param)) {
                urlParams.add(param);
            }
            return this;
        }

        public QueryBuilder bodyParam(String name, Object value) {
            params.put(name, String.valueOf(value));
            return this;
        }

        public Query build() {
            return new Query(this);
        }
    }
}
