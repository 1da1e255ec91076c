// Stand-in for the greenDAO core repackaged (and obfuscated) as com.xiaomi.greendao inside a Xiaomi SDK AAR: a where clause writes its SQL (a(StringBuilder,String)) and its values (a(List)); the tree makes no PropertyCondition, it only asks for one and reads its property.
package com.xiaomi.greendao.query;

import com.xiaomi.greendao.Property;

import java.util.Collections;
import java.util.List;

public interface WhereCondition {
    void a(StringBuilder builder, String tableAlias);

    void a(List<Object> values);

    abstract class AbstractCondition implements WhereCondition {
        public final Object[] values;

        public AbstractCondition(Object... values) {
            this.values = values == null ? new Object[0] : values;
        }

        @Override
        public void a(List<Object> out) {
            Collections.addAll(out, values);
        }
    }

    class StringCondition extends AbstractCondition {
        public final String string;

        public StringCondition(String string, Object... values) {
            super(values);
            this.string = string;
        }

        @Override
        public void a(StringBuilder builder, String tableAlias) {
            builder.append(string);
        }
    }

    abstract class PropertyCondition extends AbstractCondition {
        public Property d;
    }
}
