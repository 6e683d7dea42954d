// Stand-in for Minecraft's Random (class_5819): a random number source.
package net.minecraft;

public interface class_5819 {
    /** Random.create(): a new randomly seeded source. */
    static class_5819 method_43047() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override
            public double method_43058() {
                return random.nextDouble();
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    double method_43058();

    float method_43057();

    int method_43048(int bound);
}
