# Builds the resources at R.java's ids into build/; `make test` checks them.
R = src/main/java/com/ralnerex/science10953/R.java
GEN = build/gen/com/ralnerex/science10953/R.java
FW = /usr/share/android-framework-res/framework-res.apk
# Prints each "type/name = id" pair of an R.java
PAIRS = awk '/ class [a-z]+ /{t=$$5} match($$0,/int [A-Za-z0-9_]+ *= *0x[0-9a-f]+/){ \
	s=substr($$0,RSTART+4,RLENGTH-4); gsub(/ /,"",s); sub(/=/," = ",s); print t"/"s}'

all: build/app.ap_ build/classes

build/ids.txt: $(R)
	mkdir -p build
	$(PAIRS) $< | sed 's/^/com.ralnerex.science10953:/' >$@

build/app.ap_: build/ids.txt src/main/AndroidManifest.xml $(shell find src/main/res)
	aapt2 compile --dir src/main/res -o build/res.zip
	aapt2 link -I $(FW) --manifest src/main/AndroidManifest.xml \
		--stable-ids build/ids.txt --java build/gen -o $@ build/res.zip

build/classes: $(R)
	javac -d $@ $<

test: all
	$(PAIRS) $(R) | sort >build/want.txt
	$(PAIRS) $(GEN) | sort >build/got.txt
	diff build/want.txt build/got.txt && echo "1 passed, 0 failed"

.PHONY: all test
